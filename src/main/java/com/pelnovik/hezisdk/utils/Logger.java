/*
 * Writes debug-level log lines only while the static debugEnabled flag is on. A null message is
 * logged as the text "null".
 */
package com.pelnovik.hezisdk.utils;

import android.util.Log;

/**
 * SDK日志，只在 debugEnabled 时输出（此时请求也带上 debug=1）
 */
public class Logger {

    public static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
