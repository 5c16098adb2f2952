/*
 * Parses index from the JSON params, posts a CountHolder with it on the default EventBus, and then
 * finishes all activities except the main one.
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.utils.ActivityStack;

import app.holder.CountHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 跳转到主界面的某个Tab
 */
public class SwitchTabHandler extends JsBridgeHandler {

    public SwitchTabHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    public Object process(String params) {
        try {
            JSONObject object = new JSONObject(params);
            // A missing or non-numeric index throws NumberFormatException here, so no event is
            // posted and no activity is finished.
            Integer index = Integer.valueOf(object.optString("index"));
            EventBus.getDefault()
                    .post(new CountHolder(index));
            ActivityStack.finishAllActivitiesExceptMain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
