package com.beltatro.android_m.entity;

public class GuideLowerFrameEntity {
    private String code;
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
