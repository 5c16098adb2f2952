package storage;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folder, and single saved strings in the key-value store.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The external cache folder while external storage is mounted, otherwise the internal one.
     */
    public static File getCacheDir(Application application) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = application.getExternalCacheDir();
            // getExternalCacheDir can return null even while mounted; the internal folder is used
            // then.
            if (dir != null) {
                return dir;
            }
        }
        return application.getCacheDir();
    }

    /**
     * The saved string, or "" when nothing is saved under the key.
     */
    public static String getString(Context context, String key) {
        // A new Dispatcher per call is cheap, as the preferences behind it are cached by name.
        String value = KeyValueStoreFactory.create(context).get(key);
        // A missing key and an empty stored string both come back as "".
        return value == null ? "" : value;
    }

    public static void putString(Context context, String key, String value) {
        KeyValueStoreFactory.create(context).put(key, value);
    }
}
