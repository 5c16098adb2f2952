/*
 * Adds to EventBean the ShareHelper callback and three default flags for the floating icon: stick
 * to the side, half-transparent and hidden. Setters exist here only for the flags; the callback is
 * set through a subclass such as SdkParams.
 */
package com.pelnovik.hezisdk.bean;

import share.ShareHelper;

/**
 * 触发配置：用户、回调，以及服务器未指定时浮标的默认行为（贴边、半透明、隐藏）
 */
public class TriggerConfig extends EventBean {

    protected ShareHelper callback;
    protected boolean besideDefault;
    protected boolean transparentDefault;
    protected boolean hiddenDefault;

    public ShareHelper getCallback() {
        return callback;
    }

    /**
     * 用户id
     */
    public String getUid() {
        // This reads the same field as SdkParams.getUserName, so the uid is the user name.
        return username;
    }

    public boolean isBesideDefault() {
        return besideDefault;
    }

    public void setBesideDefault(boolean besideDefault) {
        this.besideDefault = besideDefault;
    }

    public boolean isTransparentDefault() {
        return transparentDefault;
    }

    public void setTransparentDefault(boolean transparentDefault) {
        this.transparentDefault = transparentDefault;
    }

    public boolean isHiddenDefault() {
        return hiddenDefault;
    }

    public void setHiddenDefault(boolean hiddenDefault) {
        this.hiddenDefault = hiddenDefault;
    }
}
