/*
 * Maps each trigger event to the string sent for it; LOGIN, sent as "login", is the only one.
 */
package com.pelnovik.hezisdk.enums;

/**
 * 触发活动的事件类型
 */
public enum HzSDKEventType {
    LOGIN("login");

    private final String type;

    HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
