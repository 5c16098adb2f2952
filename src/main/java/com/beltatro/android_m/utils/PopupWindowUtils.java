/*
 * Shows and hides one floating view added directly to the WindowManager. Static fields carry the
 * state between show and hide. show inflates the layout, gives it a click listener that shows a
 * toast, and adds it as a non-focusable alert window at the left edge. hide removes that same
 * view. isShowing guards both, so repeated show calls add nothing and hide without a visible view
 * does nothing.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.beltatro.android_m.R;

public class PopupWindowUtils {

    private static final String TAG = "WindowUtils";

    private static WindowManager windowManager = null;
    private static Context appContext = null;
    private static View popupView = null;


    public static Boolean isShowing = false;

    /**
     * 显示
     *
     * @param context
     */
    public static void show(Context context) {

        if (isShowing == false) {
            // The application context is stored so the static field does not keep an activity
            // alive. Inflation still uses the passed context.
            appContext = context.getApplicationContext();
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

            popupView = createPopupView(context);

            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

            // This window type needs the system alert window permission; without it addView fails.
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

            // Not focusable, so key input keeps going to the window behind it.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            wmParams.format = PixelFormat.TRANSLUCENT;

            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // With LEFT | CENTER_VERTICAL gravity, x is measured from the left edge, and y shifts
            // the view 100 px from the vertical center.
            wmParams.x = 5;
            wmParams.y = 100;

            // 悬浮窗口靠左垂直居中
            wmParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

            windowManager.addView(popupView, wmParams);
            // Set only after addView returns. If addView throws, the flag stays false.
            isShowing = true;

        }
    }

    /**
     * 隐藏
     */
    public static void hide() {
        if (isShowing == true && popupView != null) {
            // Uses the WindowManager captured in show, so hide must follow a successful show.
            windowManager.removeView(popupView);
            isShowing = false;
        }
    }

    /*
     * 创建悬浮窗口视图
     */
    private static View createPopupView(final Context context) {
        View view = null;
        // view is always null at this point, so every call inflates a fresh view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.popupwindow, null);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Toast.makeText(view.getContext(), "点击去购物车", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return view;
    }
}
