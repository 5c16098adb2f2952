// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.CookieManager: delegates to the system android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager sInstance;

    private final android.webkit.CookieManager mSystemManager;

    private CookieManager(android.webkit.CookieManager systemManager) {
        mSystemManager = systemManager;
    }

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return sInstance;
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        mSystemManager.removeAllCookie();
    }
}
