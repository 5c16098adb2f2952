/*
 * Sends share reports: getInstance makes one tracker from the application context, and reportShare
 * posts the app key, event, scheme and activity id through HttpRequester on a new thread.
 */
package app.tracker;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.network.HttpRequester;
import config.AppConfig;

/**
 * 活动SDK的统计上报；首次取实例时即视为已初始化
 */
public class PageTracker {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static PageTracker instance;

    private final Context context;

    private PageTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static synchronized PageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PageTracker(context);
            initialized.set(true);
        }
        return instance;
    }

    /**
     * 上报一次分享：事件名、分享渠道（scheme）与活动id；在后台线程发送
     */
    public void reportShare(final String event, final String scheme, final String activityId) {
        // Each report starts its own thread, with no queue or retry, and no result is handed back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("key", AppConfig.getInstance().getAppKey());
                params.put("event", event);
                params.put("scheme", scheme);
                params.put("activity_id", activityId);
                new HttpRequester(context).sendRequest(params);
            }
        }).start();
    }
}
