/*
 * Logs the call, finishes the hosting activity and returns null, so the base class sends an empty
 * string to the bridge.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

import util.DebugLog;

public class CloseWebViewBridgeHandler extends JsBridgeHandler {

    public CloseWebViewBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }


    @Override
    public Object process(String data) {

        DebugLog.log("CloseWebViewBridgeHandler===");
        activity.finish();
        return null;
    }
}
