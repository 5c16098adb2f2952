/*
 * Gathers string constants used as key names for stored settings so that every caller shares one
 * spelling.
 */
package com.beltatro.android_m.utils;

/**
 * 配置字段，方便查找和使用
 */
public class PreferenceKeys {

    public static final String EMPTY_KEY_ONE = "";
    public static final String EMPTY_KEY_TWO = "";
    public static final String EMPTY_KEY_THREE = "";

    /**
     * Names of stored entries for login state, account, first install, chosen sex, login phone and
     * a first-use flag.
     */
    public static final String IS_LOGIN = "is_login";
    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String FIRST_INSTALL = "first_install";
    public static final String SELECT_SEX = "select_sex";
    public static final String USER_LOGIN_PHONE = "user_login_phone";
    public static final String USER_FIRST_KEY = "user_first_key";
}
