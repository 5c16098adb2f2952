/*
 * Carries the cart count answer: code and errorMessage sit at the top level, and the count itself
 * is data.num inside the nested DataBean.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the cart count request.
 */
public class CartNumEntity {
    private String code;
    private DataBean data;
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static class DataBean {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
