package com.beltatro.android_m.entity;

public class GuideStockEntity {
    private String code;
    private int data;

    public String getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
