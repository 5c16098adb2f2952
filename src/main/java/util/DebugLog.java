/*
 * Writes debug-level log lines only while the build's logging flag is on.
 */
package util;

import android.util.Log;

import com.beltatro.android_m.AppBuildConfig;

/**
 * Debug logging that writes only when AppBuildConfig.logEnabled is set.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (AppBuildConfig.logEnabled) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }
}
