/*
 * Carries the put-on-sale answer: code and errorMessage at the top, and in data the product name
 * with its link. data is null when not filled in, so read it with a null check.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the put-on-sale request: the product name and its WeChat link.
 */
public class GuidePushGroundingEntity {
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
        private String productName;
        private String weixinLink;

        public String getProductName() {
            return productName;
        }

        public String getWeixinLink() {
            return weixinLink;
        }
    }
}
