/*
 * Keeps one Toast built from the application context and reuses it. Each call updates its text and
 * gravity, so rapid calls replace the message instead of queuing it. showToast also schedules
 * hideRunnable on a static Handler to cancel the toast after the given duration. It removes any
 * pending cancel first, so only the latest call's timer counts. The other overloads supply the
 * 2000 ms default, center position or a string resource.
 */
package com.beltatro.android_m.utils;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.beltatro.android_m.core.AppLike;

/**
 * window Toast工具类 防止快速多次调用
 *
 */
public class ToastUtils {

    private static Toast toast;
    /**
     * Position constants are compared by value.
     */
    public static short positionBottom = 2;
    public static short positionCenter = 1;

    /**
     * Created at class initialisation, bound to that thread's Looper, so the class must first load
     * on a thread that has one.
     */
    private static Handler handler = new Handler();
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // toast is set before any post is scheduled, so it is non-null when this runs.
            toast.cancel(); // 关闭提示
        }
    };

    public static int defaultDuration = 2000;

    public static void showToast(String text,int duration,short position) {

        handler.removeCallbacks(hideRunnable); // 移除回调

        if (toast != null) {
            toast.setText(text); // 更改文本
        } else {
            // LENGTH_SHORT caps how long the toast shows. It disappears at whichever comes first,
            // that limit or the delayed cancel.
            toast = Toast.makeText(AppLike.getInstance().getApplication(), text, Toast.LENGTH_SHORT); // 创建提示
        }
        // Any position other than positionBottom, including positionCenter, centers the toast.
        if (positionBottom == position) {
            toast.setGravity(Gravity.BOTTOM, 0, 0);
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        handler.postDelayed(hideRunnable, duration); // 延时关闭提示

        toast.show(); // 显示提示
    }

    public static void showToastRes(int resid,int duration,short position) {
        showToast( ResourceUtils.getString(resid),duration, position);
    }

    public static void showToastRes(int resid,int duration) {
        showToast( ResourceUtils.getString(resid),duration, positionCenter);
    }

    public static void showToastRes(int resid) {
        showToast( ResourceUtils.getString(resid),defaultDuration, positionCenter);
    }

    public static void showToast(String text) {
        showToast(text, defaultDuration, positionCenter);
    }

    public static void showToast(String text,int duration) {
        showToast(text, duration, positionCenter);
    }
}
