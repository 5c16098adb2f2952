package com.beltatro.android_m.utils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.UserEntity;

import java.lang.reflect.Field;

/**
 * Leaves a logged-in member the way the login screen does (LoginPresenter.login: UserCache.updateUser, then the login
 * flag). Robolectric keeps static fields from one test to the next while each test gets a new application, so
 * UserCache's store is first pointed at this test's application, as a fresh process would have it.
 */
public final class LoginAsTheAppDoes {

    private LoginAsTheAppDoes() {
    }

    public static void freshProcess() {
        try {
            Field storage = UserCache.class.getDeclaredField("storage");
            storage.setAccessible(true);
            storage.set(null, AppLike.getAppComponent().provideEventBus());
            Field cached = UserCache.class.getDeclaredField("cachedUser");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void logIn(String memberSid, String mobile) {
        freshProcess();
        UserEntity user = new UserEntity();
        user.memberSid = memberSid;
        user.mobile = mobile;
        UserCache.updateUser(user);
        UserCache.setLoginFlag("1");
    }
}
