package com.beltatro.android_m.entity;

/**
 * Answer of the follow brand request.
 */
public class FocusBrandRespEntity {
    /**
     * sid is an int, so it is 0 until set.
     */
    private int sid;

    public int getSid() {
        return sid;
    }
}
