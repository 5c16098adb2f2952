package com.beltatro.android_m.entity;

public class GuideInvitationEntity {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
