package com.beltatro.android_m.entity;

/**
 * Answer of the stock request; data is the stock count.
 */
public class GuideStockEntity {
    private String code;
    /**
     * A primitive int, so an absent count reads 0, the same as a real stock of zero.
     */
    private int data;

    public String getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
