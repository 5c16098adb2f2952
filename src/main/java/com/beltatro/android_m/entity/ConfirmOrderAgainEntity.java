package com.beltatro.android_m.entity;

public class ConfirmOrderAgainEntity {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
