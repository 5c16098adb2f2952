package testsupport;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.UserCache;

import java.lang.reflect.Field;

import storage.KeyValueStoreFactory;

/**
 * Starts a test with nobody logged in. UserCache keeps the store of the first Application it met in a static field
 * (one Application per process in the app); Robolectric makes a new Application for each test in the same process, so
 * a member logged in by an earlier test would stay logged in. This points UserCache at the store of this test's
 * Application and clears it.
 */
public final class Guest {

    private Guest() {
    }

    public static void reset() {
        try {
            Field storage = UserCache.class.getDeclaredField("storage");
            storage.setAccessible(true);
            storage.set(null, KeyValueStoreFactory.create(AppLike.getInstance().getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserCache.clearLocalUser();
    }
}
