// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent: records and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public static void enableEncrypt(boolean enable) {
    }
}
