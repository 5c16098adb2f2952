package com.beltatro.android_m.entity;

/**
 * Answer of the icon style request.
 */
public class IconEntity {
    private String iconFlag;
    /**
     * success is text, not a boolean. Compare it as a String and allow for null.
     */
    private String success;

    public String getIconFlag() {
        return iconFlag;
    }

    public String getSuccess() {
        return success;
    }
}
