/*
 * Holds one process-wide instance that reads the app key and channel from the application's
 * manifest meta-data and then starts the activity SDK. start runs in this order: read the
 * meta-data, apply the theme color, initialise HzSdkManager, obtain the PageTracker instance, and
 * ask HzSdkManager to show the widget. The channel is a public static field that other code may
 * set first.
 */
package config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.SdkParams;

import app.sdk.HzSdkManager;
import app.tracker.PageTracker;

/**
 * 活动SDK的配置与启动。应用key与渠道读自 AndroidManifest 中 application 的 meta-data
 * （hezisdk_app_key、hezisdk_channel）。
 */
public class AppConfig {

    private static final String META_APP_KEY = "hezisdk_app_key";
    private static final String META_CHANNEL = "hezisdk_channel";

    private static AppConfig instance;

    /** 渠道 */
    public static String channel;

    /** true: 活动页使用TBS WebView；false: 使用系统WebView */
    public static boolean useTbs = false;

    private String appKey;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getKey() {
        return getAppKey();
    }

    /**
     * 启动SDK：读取配置，初始化，然后按用户参数请求并显示活动浮标
     */
    public void start(Activity activity, SdkParams params) {
        // With a null activity or null params nothing is read or started.
        if (activity == null || params == null) {
            return;
        }
        readMetaData(activity);
        // A theme color of 0 means none was given, so headerBg keeps its current value.
        if (params.getThemeColor() != 0) {
            HzSdkManager.headerBg = params.getThemeColor();
        }
        HzSdkManager.getInstance().init(activity);
        PageTracker.getInstance(activity);
        HzSdkManager.getInstance().showWidget(activity, params, null);
    }

    private void readMetaData(Context context) {
        // The key is read only once; once it is non-empty, later starts skip the package lookup.
        if (!TextUtils.isEmpty(appKey)) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                appKey = metaData.getString(META_APP_KEY);
                // A channel that other code has already set is not overwritten by the manifest
                // value.
                if (TextUtils.isEmpty(channel)) {
                    channel = metaData.getString(META_CHANNEL);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, appKey stays as it was (null on first use).
            e.printStackTrace();
        }
    }
}
