/*
 * Event object carrying one message String, fixed at construction because the field is final;
 * nothing stops it from being null.
 */
package com.beltatro.android_m.entity;

/**
 * 说明：登录刷新事件
 */

public class ReLoginEvent {
    private final String msg;

    public ReLoginEvent(String msg) {

        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
