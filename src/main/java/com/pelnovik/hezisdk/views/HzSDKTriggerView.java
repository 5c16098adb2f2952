/*
 * A common handle for closing any activity icon the SDK shows, however it is attached.
 */
package com.pelnovik.hezisdk.views;

/**
 * SDK显示的活动浮标（窗口浮标、页面内浮标、大图弹窗）
 */
public interface HzSDKTriggerView {

    void dismiss();
}
