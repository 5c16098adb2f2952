/*
 * Ignores its params and posts a new IndexOnlyHolder on the default EventBus. Any exception thrown
 * while posting is printed rather than passed back, and null is returned.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

import app.holder.IndexOnlyHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知更新首页
 */

public class NotifyUpdateHandler extends JsBridgeHandler {

    public NotifyUpdateHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String params) {
        try {
            EventBus.getDefault().post(new IndexOnlyHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
