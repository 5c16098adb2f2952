package com.beltatro.android_m.entity;

/**
 * Answer of the feedback submit request.
 */
public class FeedBackEntity {
    /**
     * desc is the message that goes with the success flag.
     */
    public String desc;
    public boolean success;
}
