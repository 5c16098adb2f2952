package com.beltatro.android_m.entity;

/**
 * A user of a user list: login name and avatar.
 */
public class User {
    /**
     * Both fields have getters only and stay null if the answer lacks them.
     */
    private String avatarUrl;
    private String login;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLogin() {
        return login;
    }
}
