// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.CookieSyncManager: delegates to the system android.webkit.CookieSyncManager.
package com.tencent.smtt.sdk;

import android.content.Context;

@SuppressWarnings("deprecation")
public class CookieSyncManager {

    private static CookieSyncManager sInstance;

    private final android.webkit.CookieSyncManager mSystemManager;

    private CookieSyncManager(android.webkit.CookieSyncManager systemManager) {
        mSystemManager = systemManager;
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return sInstance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieSyncManager(android.webkit.CookieSyncManager.getInstance());
        }
        return sInstance;
    }

    public void sync() {
        mSystemManager.sync();
    }
}
