package com.beltatro.android_m.widget.clipimage.utils;

/**
 * Log helper of the image clipping package; the callers only write errors, which go to the
 * platform log under the given tag.
 */
public class Log {

    private Log() {
    }

    public static void e(String tag, String msg) {
        // Passes straight to the platform log at error level.
        android.util.Log.e(tag, msg);
    }
}
