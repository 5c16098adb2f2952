/*
 * Static helpers for the SDK's views and requests: dp to pixel conversion from the system display
 * density, pressed-state backgrounds, UTF-8 form encoding, a hardware-derived device id that is
 * cached after the first call, the launcher activity's class name, and recursive release of image
 * bitmaps.
 */
package com.pelnovik.hezisdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 设备相关的工具：尺寸换算、设备标识、参数编码、图片回收
 */
public class DeviceInfo {

    private static String deviceId;

    /**
     * dp 换算为 px
     */
    public static int dp(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp 换算为 px
     */
    public static int dpToPx(int dp) {
        return dp(dp);
    }

    /**
     * 按下时显示 pressedColor、平时显示 normalColor 的背景
     */
    public static StateListDrawable createStateDrawable(String normalColor, String pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state is added first because StateListDrawable uses the first matching
        // entry, and the empty state set added after it matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(pressedColor)));
        drawable.addState(new int[]{}, new ColorDrawable(Color.parseColor(normalColor)));
        return drawable;
    }

    /**
     * 表单参数的URL编码（UTF-8）；null 编码为空串
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Java guarantees UTF-8 support, so the catch branch that returns the raw value is not
            // reached in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 由设备的硬件信息得到的标识，同一台设备上不变
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceId() {
        // Computed on the first call and kept in a static. Concurrent first calls may each compute
        // it, but they produce the same value.
        if (deviceId == null) {
            String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                    + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
            // A null serial is replaced before calling hashCode, which would otherwise throw.
            String serial = Build.SERIAL == null ? "" : Build.SERIAL;
            // Each 32-bit hash code is widened to a long to form one half of the UUID, so the id
            // changes only when the build strings or the serial change.
            deviceId = new UUID(hardware.hashCode(), serial.hashCode()).toString();
        }
        return deviceId;
    }

    /**
     * 应用启动页（launcher activity）的类名，活动页关闭后回到这里
     */
    public static String getPushIndex(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the method then returns null.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                return component.getClassName();
            }
        }
        return null;
    }

    /**
     * 移除图片并回收其bitmap；ViewGroup 时处理其中所有图片
     */
    public static void recycleImage(View view) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            // The drawable is detached before its bitmap is recycled, so the view never tries to
            // draw a recycled bitmap.
            imageView.setImageDrawable(null);
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion lets one call clear a whole layout tree; views that are neither ImageView
            // nor ViewGroup are left alone.
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleImage(group.getChildAt(i));
            }
        }
    }
}
