/*
 * Updates the hosting WebViewActivity's title bar from the JSON params. A non-empty centerTitle
 * becomes the title. A non-empty rightTitle becomes the right-side text, with a click listener
 * that opens rightUrl through ActivityStack.openWebPage. Empty fields leave that part of the bar
 * as it was, a failed cast or parse is printed, and null is returned.
 */
package app.jsbridge.handler;

import android.text.TextUtils;
import android.view.View;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.WebViewActivity;

import org.json.JSONObject;

/**
 * 设置标题栏
 */

public class SetTitleBarHandler extends JsBridgeHandler {
    public SetTitleBarHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String params) {
        try {
            JSONObject object = new JSONObject(params);
            String centerTitle = object.optString("centerTitle");
            String rightTitle = object.optString("rightTitle");
            // This is final so the listener can read it at tap time, after process() has returned.
            final String rightUrl = object.optString("rightUrl");
            if (!TextUtils.isEmpty(centerTitle)) {
                ((WebViewActivity) activity).titleBar().setTitle(centerTitle);
            }
            if (!TextUtils.isEmpty(rightTitle)) {
                ((WebViewActivity) activity).titleBar().setCustomizedRightString(rightTitle);
                ((WebViewActivity) activity).titleBar().setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityStack.openWebPage(activity, rightUrl);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
