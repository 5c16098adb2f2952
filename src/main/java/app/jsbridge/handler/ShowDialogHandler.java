/*
 * Shows a toast or a confirm dialog that the page asks for and, for a confirm, sends the user's
 * choice back over the bridge. handle() records the caller's bridge in jsCallback and gives the
 * base handler a wrapper that forwards a result only while jsCallback still holds that bridge.
 * showConfirmDialog() takes the bridge for its buttons and clears jsCallback. The wrapper then
 * stays silent, and the page gets its answer from the tapped button instead.
 */
package app.jsbridge.handler;

import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.jsbridge.JsBridge;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.widget.dialog.NormalOnlyOneButtonDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;

import org.json.JSONObject;

/**
 * 显示提示或确认对话框
 */

public class ShowDialogHandler extends JsBridgeHandler {

    /**
     * Holds the bridge of the latest handle() call, and is null once a confirm dialog has taken
     * it.
     */
    private JsBridge jsCallback;

    public ShowDialogHandler(AppBaseActivity activity) {
        super(activity);
    }

    /**
     * A confirm dialog (types 2 and 3) takes the bridge and answers when a button is tapped; the
     * other types answer "" at once.
     */
    @Override
    public void handle(String data, final JsBridge jsBridge) {
        jsCallback = jsBridge;
        super.handle(data, new JsBridge() {
            @Override
            public void onResult(String result) {
                // This test fails once a confirm dialog has cleared jsCallback or a later handle()
                // call has replaced it, so those results are dropped.
                if (jsCallback == jsBridge) {
                    jsBridge.onResult(result);
                }
            }
        });
    }

    @Override
    public Object process(String params) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                String type = object.optString("type");
                String msg = object.optString("msg");
                // optString gives an empty string for a missing type, which matches no case, and
                // unknown types show nothing.
                switch (type) {
                    case "1":
                        ToastUtils.showToast(msg, 2000, ToastUtils.positionBottom);
                        break;
                    case "2":
                        showConfirmDialog(msg, "2");
                        break;
                    case "3":
                        showConfirmDialog(msg, "3");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void showConfirmDialog(String msg, String tag) {
        Log.e("ceshi", "----");
        // The bridge is captured before jsCallback is cleared below, so both buttons answer the
        // bridge of the call that opened this dialog.
        final JsBridge callback = jsCallback;
        final NormalOnlyOneButtonDialog normalOnlyOneButtonDialog = new NormalOnlyOneButtonDialog(activity, tag);
        normalOnlyOneButtonDialog
                .content(msg)
                .title("")
                .cornerRadius(5)
                .contentTextColor(activity.getResources().getColor(R.color.font_primary_color))
                .titleTextColor(activity.getResources().getColor(R.color.font_primary_color))
                .style(1)
                .btnTextColor(activity.getResources().getColor(R.color.saveaddress_dialog), activity.getResources().getColor(R.color.saveaddress_dialog))
                .btnText(activity.getString(R.string.cancel), activity.getString(R.string.confirm)).show();
        // A touch outside the dialog cannot close it without an answer.
        normalOnlyOneButtonDialog.setCanceledOnTouchOutside(false);
        normalOnlyOneButtonDialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                // Cancel answers result false and confirm answers result true; either way the
                // dialog then dismisses itself.
                JSONObject object = buildResult("false");
                if (callback != null) {
                    callback.onResult(object.toString());
                }
                normalOnlyOneButtonDialog.dismiss();
            }
        });
        normalOnlyOneButtonDialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                JSONObject object =buildResult("true");
                if (callback != null) {
                    callback.onResult(object.toString());
                }
                normalOnlyOneButtonDialog.dismiss();
            }
        });
        // the tapped button answers the page, not handle
        jsCallback = null;
    }

    /**
     * Wraps the value as a string under the key result, so "true" gives {"result":"true"}.
     */
    private JSONObject buildResult(String value) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("result", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
