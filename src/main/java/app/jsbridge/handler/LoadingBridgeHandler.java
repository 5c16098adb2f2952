/*
 * Ignores the data, hides the loading indicator only when the activity reports itself active, and
 * returns null so the bridge gets an empty result.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

/**
 * 隐藏Loading提示
 */
public class LoadingBridgeHandler extends JsBridgeHandler {
    public LoadingBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String data) {
        if (activity.isActive()){
            activity.hideLoading();
        }
        return null;
    }
}
