/*
 * Models the check-in response: success, desc and code wrap a body whose entity gives one day's
 * check-in state and whose page lists the days of a month with their states, plus the month label
 * and a limit.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * description:签到
 */
public class SignBaseBody {

    /**
     * success : true
     * body : {"entity":{"day":"2016/09/18","signed":0},"page":{"params":{"yearmonth":"2016年9月"},"list":[{"day":"2016/9/14","signed":1},{"day":"2016/9/15","signed":1},{"day":"2016/9/16","signed":0},{"day":"2016/9/17","signed":0},{"day":"2016/9/18","signed":0}],"limit":5}}
     * desc : 获取当日用户签到情况列表
     * code : 0
     */

    public boolean success;
    public SignBody body;
    public String desc;
    public String code;

    public class SignBody{
        /**
         * entity : {"day":"2016/09/18","signed":0}
         * page : {"params":{"yearmonth":"2016年9月"},"list":[{"day":"2016/9/14","signed":1},{"day":"2016/9/15","signed":1},{"day":"2016/9/16","signed":0},{"day":"2016/9/17","signed":0},{"day":"2016/9/18","signed":0}],"limit":5}
         */
        public SignDateEntity entity;
        public SignPage page;

    }
    public class SignPage{
        /**
         * params : {"yearmonth":"2016年9月"}
         * list : [{"day":"2016/9/14","signed":1},{"day":"2016/9/15","signed":1},{"day":"2016/9/16","signed":0},{"day":"2016/9/17","signed":0},{"day":"2016/9/18","signed":0}]
         * limit : 5
         */
        public SignParams params;
        /**
         * limit is the number 5 in the sample but is held as a String; Gson reads a JSON number
         * into a String field as its text.
         */
        public String limit;
        /**
         * Each list element has the same SignDateEntity shape as entity above.
         */
        public List<SignDateEntity> list;

    }
    public class SignParams{
        /**
         * yearmonth : 2016年9月
         */
        public String yearmonth;

    }
}
