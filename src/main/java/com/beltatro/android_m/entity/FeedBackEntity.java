package com.beltatro.android_m.entity;

public class FeedBackEntity {
    public String desc;
    public boolean success;
}
