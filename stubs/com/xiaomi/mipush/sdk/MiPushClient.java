// Stand-in for Xiaomi MiPush SDK com.xiaomi.mipush.sdk.MiPushClient: there is no MiPush service, so registration and alias calls send nothing and answer nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appID, String appKey) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
