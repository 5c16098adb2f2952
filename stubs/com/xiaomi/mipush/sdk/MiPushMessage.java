// Stand-in for Xiaomi MiPush SDK com.xiaomi.mipush.sdk.MiPushMessage: a pushed message, passed in an Intent as a Serializable.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }
}
