// Stand-in for tsy SocialSdk com.tsy.sdk.social.SocialApi: there is no WeChat SDK here, so every share answers its listener with onError: nothing was shared.
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;

import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.IShareMedia;

public class SocialApi {

    private static SocialApi sInstance;

    private final Context context;

    private SocialApi(Context context) {
        this.context = context;
    }

    public static synchronized SocialApi get(Context context) {
        if (sInstance == null) {
            sInstance = new SocialApi(context.getApplicationContext());
        }
        return sInstance;
    }

    public void doShare(Activity activity, PlatformType platformType, IShareMedia shareMedia,
                        ShareListener listener) {
        listener.onError(platformType, "nothing was shared: no " + platformType + " share service in this build");
    }
}
