/*
 * Reads and writes single boolean and string settings in one private preferences file named by
 * PREFS_NAME.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings (first install, selected style, last login phone) in the app's default
 * SharedPreferences file.
 */
public class PrefUtils {

    /**
     * Every setting lives in this file, so renaming it leaves the settings already stored behind.
     */
    private static final String PREFS_NAME = "app_prefs";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory value at once and writes it to disk in the background, so
        // the call does not block.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
