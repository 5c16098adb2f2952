package com.beltatro.android_m.entity;

/**
 * Answer of the order status request after a payment.
 */
public class OrderStatusEntity {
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
         * status is a String, so compare it as text. Both data and status may be null.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
