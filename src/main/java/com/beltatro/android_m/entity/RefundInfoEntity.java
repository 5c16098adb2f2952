package com.beltatro.android_m.entity;

/**
 * Answer of the refund apply request.
 */
public class RefundInfoEntity {
    private String refundOrder;

    public String getRefundOrder() {
        return refundOrder;
    }
}
