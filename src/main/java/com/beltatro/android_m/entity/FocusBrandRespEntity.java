package com.beltatro.android_m.entity;

public class FocusBrandRespEntity {
    private int sid;

    public int getSid() {
        return sid;
    }
}
