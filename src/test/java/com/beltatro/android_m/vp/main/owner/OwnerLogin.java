package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.UserCache;

import backend.Backend;

/**
 * Logs a member of the backend's state in as the login screen does on success (LoginPresenter): the member goes into
 * UserCache and the login flag is set.
 */
public final class OwnerLogin {

    /** Opens the screen the app has just asked for (ActivityStack starts them from any context). */
    public static <T extends android.app.Activity> T openStarted(Class<T> type) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    private OwnerLogin() {
    }

    public static UserEntity logIn(Backend backend, String memberSid) {
        UserEntity user = Backend.GSON.fromJson(backend.data().find("f_members", "memberSid", memberSid), UserEntity.class);
        UserCache.clearLocalUser();
        UserCache.updateUser(user);
        UserCache.setLoginFlag("1");
        return UserCache.getCachedUser();
    }
}
