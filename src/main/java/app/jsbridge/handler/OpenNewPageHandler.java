/*
 * Opens another web page that the page asks for. process() reads targetUrl, targetTitle and
 * canRefresh from the JSON params, hands them to ActivityStack.openWebPage and returns null.
 */
package app.jsbridge.handler;

import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.SMWebViewFragment;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 打开新的webview
 */
public class OpenNewPageHandler extends JsBridgeHandler {
    private WeakReference<SMWebViewFragment> fragmentRef;

    public OpenNewPageHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String params) {
        try {
            JSONObject object = new JSONObject(params);
            String title = object.optString("targetTitle");
            String url = object.optString("targetUrl");
            // A missing canRefresh key defaults to true.
            boolean canRefresh = object.optBoolean("canRefresh", true);
            // An empty or missing targetUrl opens nothing, while an empty title is still passed
            // on.
            if (!TextUtils.isEmpty(url)) {
                ActivityStack.openWebPage(activity, url, title, canRefresh);
                Log.e("opennewpage---", url);
            }
        } catch (Exception e) {
            // Unparseable params are printed and ignored.
            e.printStackTrace();
        }
        return null;
    }
}
