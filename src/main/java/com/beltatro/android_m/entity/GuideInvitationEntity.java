package com.beltatro.android_m.entity;

/**
 * Answer of the guide invitation request.
 */
public class GuideInvitationEntity {
    /**
     * The only field. It may be null, so check it before showing it.
     */
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
