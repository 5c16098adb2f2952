/*
 * Carries a status code as text and the time left in data.leftTime.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the cart time-out request.
 */
public class TimeOutEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * leftTime is an int in whatever unit the server sends, and no conversion happens here.
         */
        private int leftTime;

        public int getLeftTime() {
            return leftTime;
        }
    }
}
