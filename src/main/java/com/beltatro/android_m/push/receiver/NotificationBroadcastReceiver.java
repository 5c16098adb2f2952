/*
 * Every action, ACTION_CANCELLED included, only cancels the notification; ACTION_CLICKED then also
 * starts WebViewActivity on the chosen address and clears AppLike.news.
 */
package com.beltatro.android_m.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.WebViewActivity;

/**
 * 推送通知的点击与清除：点击时打开通知指向的页面（action，没有时为url），清除时只关闭该通知
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICKED = "notification_clicked";
    public static final String ACTION_CANCELLED = "notification_cancelled";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The type extra doubles as the notification id; -1 means none was sent, and nothing is
        // cancelled.
        int type = intent.getIntExtra("type", -1);
        if (type != -1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(type);
        }
        if (ACTION_CLICKED.equals(action)) {
            String pageUrl = intent.getStringExtra("action");
            if (TextUtils.isEmpty(pageUrl)) {
                pageUrl = intent.getStringExtra("url");
            }
            // With neither the action nor the url extra set, the click only cancels the
            // notification and opens nothing.
            if (TextUtils.isEmpty(pageUrl)) {
                return;
            }
            String title = intent.getStringExtra("title");
            Intent page = new Intent(context, WebViewActivity.class);
            page.putExtra("url", pageUrl);
            page.putExtra("title", TextUtils.isEmpty(title) ? "最新活动" : title);
            // Needed because the context a receiver gets is not an Activity.
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(page);
            AppLike.news.clear();
        }
    }
}
