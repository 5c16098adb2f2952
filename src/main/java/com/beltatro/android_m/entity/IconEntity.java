package com.beltatro.android_m.entity;

public class IconEntity {
    private String iconFlag;
    private String success;

    public String getIconFlag() {
        return iconFlag;
    }

    public String getSuccess() {
        return success;
    }
}
