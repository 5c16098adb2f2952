package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Version and device values sent with every request and shown on the settings page.
 */
public class AppVersionUtils {

    private AppVersionUtils() {
    }

    /**
     * The device id the system gives this app (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceSn(Context context) {
        // ANDROID_ID can change after a factory reset, and from Android 8 it differs between apps
        // signed with different keys.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app's versionName, for example "1.3.9.1"; "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can itself be null when the manifest sets none.
        return info == null ? "" : info.versionName;
    }

    /**
     * The app's versionCode; 0 when the package can't be read.
     */
    public static int getVersionNo(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Callers see 0 both when the package can't be read and for a real versionCode of 0.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The Android release, for example "7.1.1".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
