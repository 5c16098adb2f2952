/*
 * Parses the incoming data as a JSON object and returns null in every case, so the base class
 * always sends the bridge an empty string.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;

import org.json.JSONObject;

public class UserIdBridgeHandler extends JsBridgeHandler {

    public UserIdBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String userId = json.optString("userId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
