/*
 * Sets up app-wide state once per process in onCreate and exposes it through static getters, so
 * any static field read before onCreate runs is null. Two Dagger components share one AppModule.
 * The first only injects appEnvironment, which the second needs for its NetworkModule, so the
 * order of the two builds matters. Besides the graph, onCreate points AppStorage at the storage
 * folders and creates the tracker; initDownloader is separate.
 */
package com.beltatro.android_m.core;

import android.app.Application;
import android.content.Context;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.NewsBean;
import com.beltatro.commonlibrary.core.AppEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.ApiUrls;
import app.di.GlobalConfigModule;
import app.di.NetworkModule;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.di.DaggerAppLikeComponent;
import app.download.DownloadDirectory;
import app.util.AppVersionUtils;
import com.calvetix.sdk.Tracker;
import com.calvetix.sdk.VaConfig;
import okhttp3.Interceptor;

/**
 * The app object. On start it keeps itself and the application context, builds the app's Dagger
 * graph (AppLikeComponent for its own AppEnvironment, then AppComponent, which the screens and
 * helpers read through getAppComponent()), sets up the folders of AppStorage and the analytics
 * tracker. The graph is built first, on the main thread, so classes that read the component or
 * create a Handler when they load find both ready.
 */
public class AppLike extends Application {

    /**
     * This and the three fields below are null until onCreate sets them.
     */
    private static AppLike instance;

    private static Context context;

    private static AppComponent appComponent;

    private static Tracker tracker;

    /**
     * Whether the network was there when the last request started (set by NetworkSubscriber).
     */
    public static boolean isNetConn = true;

    /**
     * Pushed news items, refilled by PushHelper.
     */
    public static List<NewsBean> news = new ArrayList<>();

    /**
     * Filled by the inject call in onCreate; Dagger field injection needs the field to be
     * non-private.
     */
    @Inject
    AppEnvironment appEnvironment;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application context, which lives as long as the process rather than a screen.
        context = getApplicationContext();

        AppModule appModule = new AppModule(this);
        DaggerAppLikeComponent.builder()
                .appModule(appModule)
                .build()
                .inject(this);

        // All requests start from ApiUrls.centerUrl; the extra interceptor is added only when
        // ApiUrls supplies one.
        GlobalConfigModule.Builder globalConfig = GlobalConfigModule.builder()
                .baseUrl(ApiUrls.centerUrl);
        Interceptor serverInterceptor = ApiUrls.serverInterceptor();
        if (serverInterceptor != null) {
            globalConfig.addInterceptor(serverInterceptor);
        }

        appComponent = DaggerAppComponent.builder()
                .appModule(appModule)
                .networkModule(new NetworkModule(appEnvironment))
                .globalConfigModule(globalConfig.build())
                .build();

        initStorage();
        // No channel, site id or analytics server address is in the tree: the tracker only queues.
        tracker = new Tracker(this, new VaConfig().getVaConfigInstance(this, getString(R.string.app_name),
                AppVersionUtils.getVersionName(this), null, null, null));
    }

    /**
     * storageDir is the app's external files folder (its internal one without external storage);
     * the image and photo folders lie inside it.
     */
    private void initStorage() {
        File storageDir = getExternalFilesDir(null);
        if (storageDir == null) {
            storageDir = getFilesDir();
        }
        AppStorage.storageDir = storageDir;
        AppStorage.imageDir = new File(storageDir, "image");
        AppStorage.photoDir = new File(storageDir, "photo");
        // Creates the folders, parents included; existing ones are left as they are.
        AppStorage.imageDir.mkdirs();
        AppStorage.photoDir.mkdirs();
    }

    /**
     * Prepares the download folder that app updates are saved to.
     */
    public void initDownloader() {
        // Not run by onCreate; the folder exists only after a call.
        File downloadDir = new File(DownloadDirectory.downloadDirectory);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
    }

    /**
     * Returns this object itself as the Application.
     */
    public Application getApplication() {
        return this;
    }

    public static AppLike getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Tracker getTracker() {
        return tracker;
    }
}
