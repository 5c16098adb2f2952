/*
 * Ignores its params, posts a new GoodsEvent on the default EventBus for any subscribers, and
 * returns null; nothing is caught here.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

import app.holder.GoodsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送商品事件
 */

public class NotifyEventHandler extends JsBridgeHandler {
    public NotifyEventHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object process(String params) {
        EventBus.getDefault().post(new GoodsEvent());
        return  null;
    }
}
