/*
 * Static-only factory: each create call opens the same private preferences file by name, so all
 * stores it makes share data.
 */
package storage;

import android.content.Context;

/**
 * Builds the app's key-value store (the cached user and the login flag live there).
 */
public class KeyValueStoreFactory {

    static final String STORE_NAME = "key_value_store";

    private KeyValueStoreFactory() {
    }

    public static KeyValueStore create(Context context) {
        return new KeyValueStore(context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE));
    }
}
