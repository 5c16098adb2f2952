// Stand-in for tsy SocialSdk com.tsy.sdk.social.PlatformType: the platforms a share can go to.
package com.tsy.sdk.social;

public enum PlatformType {
    WEIXIN,
    WEIXIN_CIRCLE
}
