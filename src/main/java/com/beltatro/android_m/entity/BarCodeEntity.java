package com.beltatro.android_m.entity;

/**
 * Answer of the bar code lookup: the product and supplier of the scanned code.
 */
public class BarCodeEntity {
    private String code;
    private DataBean data;
    /**
     * Stays null when the answer has no error text.
     */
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

    /**
     * data stays null when the answer lacks it; both ids are kept as strings.
     */
    public static class DataBean {
        private String productSid;
        private String supplySid;

        public String getProductSid() {
            return productSid;
        }

        public String getSupplySid() {
            return supplySid;
        }
    }
}
