/*
 * Opens the phone dialer for a number the page sends. process() reads telephoneNum from the JSON
 * params, cleans it with StringUtils and starts an ACTION_DIAL intent, which shows the number
 * without placing the call.
 */
package app.jsbridge.handler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.jsbridge.JsBridge;

import util.StringUtils;

import org.json.JSONObject;

/**
 * 构造拨打电话的Intent
 */

public class CallPhoneHandler extends JsBridgeHandler {

    private JsBridge jsCallback;

    public CallPhoneHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String params) {
        // Null or empty params do nothing, and null is returned.
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                String phone = StringUtils.cleanPhoneNumber(object.optString("telephoneNum"));
                // The number is cleaned before it is placed in the tel: URI.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } catch (Exception e) {
                // Bad JSON or a failed activity start is only printed.
                e.printStackTrace();
            }
        }
        return null;
    }
}
