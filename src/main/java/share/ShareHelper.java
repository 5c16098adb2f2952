/*
 * Subclasses receive the activity SDK's events and answer its questions about links, screen
 * rotation and opening pages. Every method has a default, so a subclass overrides only what it
 * needs.
 */
package share;

import android.app.Activity;
import android.content.Context;

import com.pelnovik.hezisdk.views.HzSDKTriggerView;

/**
 * 活动SDK的回调：由接入方继承，按需覆写。
 * 各方法的默认实现：不拦截、不旋转、允许打开页面，分享按钮交给 onShare。
 */
public abstract class ShareHelper {

    /**
     * 是否由接入方自己处理该链接；返回true时SDK不再处理
     */
    public boolean replaceUrl(Context context, String url) {
        // Returning false leaves the link to the SDK.
        return false;
    }

    /**
     * 屏幕旋转时浮标是否随之旋转
     */
    public boolean allowRotate(boolean landscape, HzSDKTriggerView view) {
        // By default the trigger view is not rotated.
        return false;
    }

    /**
     * 活动页面请求用户手机号
     */
    public void onMobile(String mobile) {
    }

    /**
     * 活动页面的分享按钮被点击
     */
    public void onShareClick() {
    }

    /**
     * 活动（浮标、弹窗）被用户关闭
     */
    public void onEventClosed() {
    }

    /**
     * 分享活动
     */
    public void onShare(Context context, String url, String content, String memberId, String disseminate,
                        String disseminateLevel) {
    }

    /**
     * 活动页面中的分享：默认交给 onShare
     */
    public void share(Activity activity, String link, String title, String content, String img, String callback) {
        // Only the link and content reach onShare. Title, image and callback are dropped, and the
        // three member and disseminate arguments are empty strings.
        onShare(activity, link, content, "", "", "");
    }

    /**
     * 活动页面关闭
     */
    public void onClose() {
    }

    /**
     * 是否打开服务器返回的活动链接
     */
    public boolean shouldHandleUrl(Context context, String url) {
        // True lets the SDK open the link.
        return true;
    }

    /**
     * 是否打开活动页面
     */
    public boolean onWebViewOpen(Context context, String url) {
        // True lets the page open.
        return true;
    }

    /**
     * 触发请求失败
     */
    public void onFail(String message) {
    }

    /**
     * 触发请求成功
     */
    public void onSuccess() {
    }
}
