/*
 * Thin wrapper mapping string get, put and remove onto SharedPreferences.
 */
package storage;

import android.content.SharedPreferences;

/**
 * Key-value store of strings on one SharedPreferences file. Every KeyValueStore made by
 * KeyValueStoreFactory reads and writes the same file, so a removal through one is seen by all.
 */
public class KeyValueStore {

    private final SharedPreferences preferences;

    KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The stored value, or null when the key is absent.
     */
    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
