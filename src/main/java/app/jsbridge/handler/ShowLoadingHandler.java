/*
 * Ignores its params and shows the activity's loading indicator only while isActive() reports
 * true; null is returned either way.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

/**
 * 显示加载
 */

public class ShowLoadingHandler extends JsBridgeHandler {
    public ShowLoadingHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String params) {
        if (activity.isActive()) {
            activity.showLoading();
        }
        return null;
    }
}
