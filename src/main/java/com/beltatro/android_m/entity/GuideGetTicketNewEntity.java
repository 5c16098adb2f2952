package com.beltatro.android_m.entity;

/**
 * Answer of the coupon claim request; success is the text "true" on success.
 */
public class GuideGetTicketNewEntity {
    private String errorMessage;
    /**
     * Compare with "true".equals(success), so that a null value counts as failure.
     */
    private String success;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSuccess() {
        return success;
    }
}
