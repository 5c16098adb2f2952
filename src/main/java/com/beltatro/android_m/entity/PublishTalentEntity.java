/*
 * One class serves several talent post answers: body holds the new post's sid, and data holds the
 * guide's shop and brand list in obj and a category list in result. desc, errorMessage and success
 * report the outcome, and success reads false when not filled in. A caller reads only the parts
 * its request fills, and the other parts stay null.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the talent post requests: the new post, or the brands and category of the guide.
 */
public class PublishTalentEntity {
    private BodyBean body;
    private Data data;
    /**
     * A public field with no getter, unlike the fields beside it.
     */
    public String desc;
    private String errorMessage;
    private boolean success;

    public BodyBean getBody() {
        return body;
    }

    public Data getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Data {
        private Obj obj;
        private Result result;

        public Obj getObj() {
            return obj;
        }

        public Result getResult() {
            return result;
        }

        public static class Obj {
            /**
             * brandList uses BrandDetailBean from the publish share screen, not the brand bean of
             * GuideEntity.
             */
            private List<com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandDetailBean> brandList;
            private String shopName;
            private String shopSid;
            private String supplySid;

            public List<com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandDetailBean> getBrandList() {
                return brandList;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopSid() {
                return shopSid;
            }

            public String getSupplySid() {
                return supplySid;
            }
        }

        /**
         * One category entry of the result list, with public fields and no getters.
         */
        public static class Message {
            public String categoryName;
            public String categorySid;
        }

        public static class Result {
            private List<Message> list;

            public List<Message> getList() {
                return list;
            }
        }
    }

    public static class BodyBean {
        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
            private int sid;

            public int getSid() {
                return sid;
            }
        }
    }
}
