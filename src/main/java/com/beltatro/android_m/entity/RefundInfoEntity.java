package com.beltatro.android_m.entity;

public class RefundInfoEntity {
    private String refundOrder;

    public String getRefundOrder() {
        return refundOrder;
    }
}
