/*
 * Carries what the host app passes when starting the SDK, on top of the TriggerConfig fields: a
 * theme colour, share, point, coin and lottery counts, a session key, an invitation and a token.
 * The user name and mobile accessors read and write the username and mobile fields inherited from
 * EventBean. The url handler accessors use the same callback field that TriggerConfig.getCallback
 * returns, so setting either one changes both views of the object.
 */
package com.pelnovik.hezisdk.bean;

import share.ShareHelper;

/**
 * 接入方启动SDK时传入的参数：用户、主题色、回调与活动计数
 */
public class SdkParams extends TriggerConfig {

    private int themeColor;
    private int shareCount;
    private int pointCount;
    private int coinCount;
    private int lotteryCount;
    private String sessionKey;
    private String invitation;
    private String token;

    public String getUserName() {
        return username;
    }

    public void setUserName(String userName) {
        this.username = userName;
    }

    public String getUserMobile() {
        return mobile;
    }

    public void setUserMobile(String userMobile) {
        this.mobile = userMobile;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public ShareHelper getUrlHandler() {
        return callback;
    }

    public void setUrlHandler(ShareHelper urlHandler) {
        this.callback = urlHandler;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getToken() {
        return token;
    }
}
