package testsupport;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.UserCache;

import java.lang.reflect.Field;

import app.json.JsonUtils;
import backend.Backend;
import storage.KeyValueStoreFactory;

/**
 * How a test starts: as a guest, or with a member of the backend's state logged in as the login screen leaves him on
 * success (LoginPresenter: the member goes into UserCache and the login flag is set). UserCache keeps the store of the
 * first Application it met in a static field (one Application per process in the app); Robolectric makes a new
 * Application for each test in the same process, so a member logged in by an earlier test would stay logged in. Both
 * first point UserCache at the store of this test's Application and clear it.
 */
public final class Member {

    private Member() {
    }

    /** Nobody logged in. */
    public static void guest() {
        try {
            // This names UserCache's static field, so renaming that field makes both methods throw
            // IllegalStateException.
            Field storage = UserCache.class.getDeclaredField("storage");
            storage.setAccessible(true);
            storage.set(null, KeyValueStoreFactory.create(AppLike.getInstance().getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Clearing happens after the field is repointed, so it clears this test's store and not an
        // earlier Application's.
        UserCache.clearLocalUser();
    }

    /** The member of the backend's members (main.members) logged in; answers the cached user. */
    public static UserEntity logIn(Backend backend, String memberSid) {
        guest();
        // An unknown sid finds nothing, so toString throws a NullPointerException here.
        UserEntity user = JsonUtils.fromJson(backend.data().find("main.members", "memberSid", memberSid).toString(),
                UserEntity.class);
        UserCache.updateUser(user);
        // This sets the flag the way LoginPresenter leaves it after a successful login.
        UserCache.setLoginFlag("1");
        return UserCache.getCachedUser();
    }
}
