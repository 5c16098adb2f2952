/*
 * Push channels used when registering a push id, each with the integer code (1 to 3) that
 * identifies it.
 */
package com.pelnovik.hezisdk.enums;

/**
 * 登记推送id时的推送渠道
 */
public enum HzSDKPushType {
    JPush(1),
    GeTui(2),
    LeanCloud(3);

    private final int type;

    HzSDKPushType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
