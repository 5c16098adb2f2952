package com.beltatro.android_m.entity;

public class UploadImgEntity {
    private String src;

    public String getSrc() {
        return src;
    }
}
