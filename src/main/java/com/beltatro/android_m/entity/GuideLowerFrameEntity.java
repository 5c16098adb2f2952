package com.beltatro.android_m.entity;

/**
 * Answer of the take-off-sale request of the shop guide tools.
 */
public class GuideLowerFrameEntity {
    /**
     * Both fields are Strings, and either may be null.
     */
    private String code;
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
