/*
 * Ignores its params, logs a marker, and posts CartChangedEvent and then CartItemsHolder on the
 * default EventBus in that order; exceptions are printed and null is returned.
 */
package app.jsbridge.handler;

import android.util.Log;

import com.beltatro.android_m.core.AppBaseActivity;

import app.holder.CartChangedEvent;
import app.holder.CartItemsHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 刷新购物车
 */

public class RefreshCartHandler extends JsBridgeHandler {

    public RefreshCartHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String params) {
        try {
            Log.e("refreshCart", "------------------");
            EventBus.getDefault().post(new CartChangedEvent());
            // If posting the first event throws, this second post never happens.
            EventBus.getDefault().post(new CartItemsHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
