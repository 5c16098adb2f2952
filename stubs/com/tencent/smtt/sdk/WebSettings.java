// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.WebSettings: passes each setting to the system android.webkit.WebSettings of the stand-in WebView.
package com.tencent.smtt.sdk;

@SuppressWarnings("deprecation")
public class WebSettings {

    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    private final android.webkit.WebSettings mSystemSettings;

    WebSettings(android.webkit.WebSettings systemSettings) {
        mSystemSettings = systemSettings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSystemSettings.setJavaScriptEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        mSystemSettings.setDomStorageEnabled(flag);
    }

    public void setAppCacheEnabled(boolean flag) {
        mSystemSettings.setAppCacheEnabled(flag);
    }

    public void setCacheMode(int mode) {
        mSystemSettings.setCacheMode(mode);
    }

    public void setRenderPriority(RenderPriority priority) {
        mSystemSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public String getUserAgentString() {
        return mSystemSettings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        mSystemSettings.setUserAgentString(ua);
    }

    public void setAllowFileAccess(boolean allow) {
        mSystemSettings.setAllowFileAccess(allow);
    }

    public void setBlockNetworkImage(boolean flag) {
        mSystemSettings.setBlockNetworkImage(flag);
    }

    public void setMixedContentMode(int mode) {
        mSystemSettings.setMixedContentMode(mode);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        mSystemSettings.setLoadsImagesAutomatically(flag);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm l) {
        mSystemSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(l.name()));
    }

    public void setSupportZoom(boolean support) {
        mSystemSettings.setSupportZoom(support);
    }

    public void setUseWideViewPort(boolean use) {
        mSystemSettings.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        mSystemSettings.setSupportMultipleWindows(support);
    }

    public void setGeolocationEnabled(boolean flag) {
        mSystemSettings.setGeolocationEnabled(flag);
    }

    public void setGeolocationDatabasePath(String databasePath) {
        mSystemSettings.setGeolocationDatabasePath(databasePath);
    }

    public void setPluginState(PluginState state) {
        mSystemSettings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }
}
