/*
 * Lets the page set the given fragment's refresh check. process() reads canRefresh from the JSON
 * params and installs a RefreshChecker on the fragment that always returns that captured value.
 * The fragment is held through a weak reference, so this handler does not keep it alive.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.vp.main.SMWebViewFragment;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置webview下拉刷新是否可用
 */
public class SetRefreshEnabledHandler extends JsBridgeHandler {
    private WeakReference<SMWebViewFragment> fragmentRef;

    public SetRefreshEnabledHandler(AppBaseActivity activity,SMWebViewFragment fragment) {
        super(activity);
        fragmentRef=new WeakReference<>(fragment);
    }
    @Override
    Object process(String params) {
        try {
            JSONObject object = new JSONObject(params);
            // A missing key reads as false.
            final boolean canRefresh = object.optBoolean("canRefresh");
            // If the fragment has been collected, there is nothing to set.
            SMWebViewFragment fragment = fragmentRef.get();
            if (fragment == null)
                return null;
            fragment.setRefreshChecker(new SMWebViewFragment.RefreshChecker() {
                @Override
                public boolean check() {
                    return canRefresh;
                }
            });
        } catch (JSONException e) {
            // Only JSONException is caught here; any other exception reaches the caller.
            e.printStackTrace();
        }
        return null;
    }
}
