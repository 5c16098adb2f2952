package com.beltatro.android_m.entity;

public class BrandInfo2 {
    private int sid;

    public int getSid() {
        return sid;
    }
}
