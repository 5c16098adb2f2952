/*
 * Stores SDK strings in one private SharedPreferences file; put and putString do the same thing.
 * Writes use apply, so they return before reaching disk, while a later get in the same process
 * already sees the new value.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的键值存储
 */
public class Prefs {

    private static final String NAME = "hzsdk_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }
}
