package com.beltatro.android_m.entity;

/**
 * 说明：点赞结果
 */

public class PraiseResultEntity extends PraiseEntity{

    /**
     * body : {"entity":{"$ref":"$.body.likeField"}}
     * code : 0000
     * data : null
     * desc : 操作成功
     * errorMessage : null
     * success : true
     */

    public PraiseBody body;
    /**
     * The sample reply shows code 0000 together with success true.
     */
    public String code;
    public String desc;
    public String errorMessage;
    public boolean success;

    /**
     * An inner class, not static, so building one needs an outer PraiseResultEntity.
     */
    public class PraiseBody {
        /**
         * $ref : $.body.likeField
         */

        public PraiseEntity entity;

    }
}
