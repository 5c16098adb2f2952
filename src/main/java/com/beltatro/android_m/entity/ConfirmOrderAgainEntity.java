package com.beltatro.android_m.entity;

/**
 * Answer of the order submit request: the number of the new order.
 */
public class ConfirmOrderAgainEntity {
    /**
     * The number of the order just created. It is null until set.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
