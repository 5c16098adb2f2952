// Stand-in for 7moor customer service SDK com.m7.imkfsdk.KfStartHelper: there is no 7moor service, so no chat is started.
package com.m7.imkfsdk;

import android.app.Activity;

public class KfStartHelper {

    private final Activity activity;
    private int saveMsgType;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void setSaveMsgType(int saveMsgType) {
        this.saveMsgType = saveMsgType;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
    }
}
