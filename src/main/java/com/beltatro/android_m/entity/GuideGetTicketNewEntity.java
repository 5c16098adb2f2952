package com.beltatro.android_m.entity;

public class GuideGetTicketNewEntity {
    private String errorMessage;
    private String success;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSuccess() {
        return success;
    }
}
