/*
 * Handlers derived from this class let handle pass the bridge data to the subclass's process, then
 * report back through jsBridge.onResult. A null result is sent as an empty string; any other
 * result is converted to JSON and logged first.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.jsbridge.JsBridge;
import com.beltatro.android_m.jsbridge.JsHandler;

import app.json.JsonUtils;
import util.DebugLog;

public abstract class JsBridgeHandler implements JsHandler{

    protected AppBaseActivity activity;

    protected String tag;

    protected JsBridgeHandler(AppBaseActivity activity) {
        this.activity = activity;
        // The concrete subclass's simple name, for example "LoadingBridgeHandler", becomes the log
        // tag.
        tag = getClass().getSimpleName();
    }

    @Override
    public void handle(String data, JsBridge jsBridge) {
        Object res = process(data);
        if (res == null) {
            jsBridge.onResult("");
        } else {
            String str = JsonUtils.toJson(res);
            DebugLog.log(tag,str);
            jsBridge.onResult(str);
        }
    }

    abstract Object process(String data);
}
