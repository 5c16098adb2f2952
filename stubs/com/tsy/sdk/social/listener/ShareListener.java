// Stand-in for tsy SocialSdk com.tsy.sdk.social.listener.ShareListener: hears how a share ended.
package com.tsy.sdk.social.listener;

import com.tsy.sdk.social.PlatformType;

public interface ShareListener {

    void onComplete(PlatformType platformType);

    void onError(PlatformType platformType, String errMsg);

    void onCancel(PlatformType platformType);
}
