/*
 * Compile-time constants for this build: flavor name, a release build type, version code and name,
 * and flags that turn off debug mode and logging and turn on crash reporting.
 */
package com.beltatro.android_m;

public final class AppBuildConfig {

    public static final String flavor = "huawei";
    public static final String buildType = "release";
    public static final int versionCode = 42;
    public static final String versionName = "1.3.9.1";
    public static final boolean debugMode = false;
    public static final boolean logEnabled = false;
    public static final boolean crashReportEnabled = true;
    public static final String applicationId = "com.beltatro.android_m";

}
