/*
 * Facade for an SDK that shows a floating widget, fetches and caches banner data, opens the
 * server-issued activity page in the H5 screen, registers push ids and seeds the local app-config
 * table. Callers take the singleton from getInstance and must call init first: it stores the
 * application context, measures the screen, rewrites the shared ApiPaths.BASE_URL and starts the
 * config seeding, and registerPushId, postRequest and initAppConfig depend on that context.
 * Counters, the user name and mobile are kept in public static fields that saveConfig overwrites
 * from each SdkParams passed in. Network work runs on plain threads or an AsyncTask, and results
 * come back as raw strings, broadcasts or a started activity.
 */
package app.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelnovik.hezisdk.web.H5;
import com.pelnovik.hezisdk.bean.BannerInfo;
import com.pelnovik.hezisdk.bean.SdkParams;
import com.pelnovik.hezisdk.enums.HzSDKPushType;
import com.pelnovik.hezisdk.utils.ApiPaths;
import com.pelnovik.hezisdk.utils.DeviceInfo;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.utils.Prefs;

import config.AppConfig;
import floatview.TriggerRule;
import app.network.HttpRequester;
import app.storage.DatabaseManager;
import app.tracker.PageTracker;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HzSdkManager {
    /**
     * Application context set by init. It stays null until then, and registerPushId silently
     * returns while it is null.
     */
    private Context appContext;
    public static HzSdkManager instance;
    /**
     * Owns the floating widget; showWidget and dismissWidget only forward to it.
     */
    private TriggerRule widgetManager;

    /**
     * Measures lazily: a height of 0 means not yet measured, so the first call fills both
     * dimensions.
     */
    public int getScreenHeight(Context context) {
        if (screenHeight == 0)
            updateScreenSize(context);
        return screenHeight;
    }

    public int getScreenWidth(Context context) {
        if (screenWidth == 0)
            updateScreenSize(context);
        return screenWidth;
    }

    /**
     * Values shared by static access and refreshed by saveConfig. A counter of 0 here is never
     * written from SdkParams, because saveConfig skips zero values.
     */
    public static int shareCount = 0;
    public static int pointCount = 0;
    public static int coinCount = 0;
    public static int lotteryCount = 0;
    public static String userName = "";
    public static String userMobile = "";

    private int screenWidth;
    private int screenHeight;

    /**
     * Fills screenWidth and screenHeight in pixels and leaves them unchanged if the context is
     * null. Any exception is printed and the fields keep whatever was set before it was thrown.
     */
    public void updateScreenSize(Context context) {
        if (context == null) {
            return;
        }
        try {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point screenSize = new Point();
            if (display != null) {
                // getRealSize includes system bars. Below API 17 it is not called, so screenSize
                // stays at 0 and the DisplayMetrics fallback below supplies the size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    display.getRealSize(screenSize);
                }
            } else {
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                if (dm != null) {
                    screenWidth = dm.widthPixels;
                    screenHeight = dm.heightPixels;
                }
            }
            // A positive width from getRealSize wins over every other source.
            if (screenSize.x > 0) {
                screenWidth = screenSize.x;
                screenHeight = screenSize.y;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lazily creates the single manager that the rest of the SDK reaches through this method or
     * the public static field.
     */
    public static HzSdkManager getInstance() {
        if (instance == null) {
            synchronized (HzSdkManager.class) {
                instance = new HzSdkManager();
            }
        }
        return instance;
    }

    /**
     * Only the application context is kept, so passing an Activity does not tie it to this
     * singleton. Order matters: appContext must be set before initAppConfig, which throws while it
     * is null, and updateApiHost must run before any request built from ApiPaths.BASE_URL.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        if (screenWidth == 0)
            updateScreenSize(appContext);
        updateApiHost();

        initAppConfig();
    }

    private HzSdkManager() {
        widgetManager = new TriggerRule();
    }

    public static boolean transparentWindow = false;

    /**
     * Look of the H5 page's top bar; 0 keeps the default. headerBg may be a drawable resource or
     * a colour, backArrow and shareIcon are drawable resources, titleColor is a colour.
     */
    public static int headerBg = 0;
    public static int backArrow = 0;
    public static int titleColor = 0;
    public static int shareIcon = 0;

    /**
     * Does nothing for a missing or finishing activity. Otherwise it records whether the window is
     * transparent, saves the user values and asks the widget manager to show itself, optionally
     * inside injectView.
     */
    public void showWidget(Activity activity, SdkParams userInfo, ViewGroup injectView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        int flag = window.getAttributes().flags;

        // The whole flags word is compared with one fixed value, so any other combination of
        // window flags counts as not transparent. The result is stored in the static field for
        // other code to read.
        if (flag != 66816) {
            // not transparent
            transparentWindow = false;
        } else {
            // full screen
            transparentWindow = true;
        }
        saveConfig(userInfo);
        // request data
        if (widgetManager != null)
            widgetManager.show(activity, injectView, transparentWindow, userInfo);
    }

    public void dismissWidget() {
        if (widgetManager != null)
            widgetManager.dismiss();
    }

    /**
     * Posts the banner request synchronously and returns the raw response whether or not it gets
     * cached. The response is stored only when it contains the text "images" or "error". It is
     * stored Base64-encoded under the decimal hashCode of appKey + sessionKey. For example, appKey
     * "a" and sessionKey "b" give "ab".hashCode() = 97*31+98 = 3105, so the key is "3105". Storage
     * errors are printed and do not affect the returned value.
     */
    public String fetchAndCache(Context c, SdkParams userInfo) {
        saveConfig(userInfo);
        HttpRequester request = new HttpRequester(c);
        String json = request.sendBanner(AppConfig.getInstance().getAppKey(), userInfo);
        if (!TextUtils.isEmpty(json) && (json.contains("images") || json.contains("error"))) { // 指定属性值才存储
            try {
                int key = (AppConfig.getInstance().getAppKey() + userInfo.getSessionKey()).hashCode();
                byte[] encodeValue = Base64.encode(json.getBytes(), Base64.DEFAULT);
                Prefs.put(c, "" + key, new String(encodeValue));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return json;
    }

    /**
     * Always hits the network through fetchAndCache; it never reads the cache.
     */
    public List<BannerInfo> fetchBeanList(Context c, SdkParams userInfo) {
        String json = fetchAndCache(c, userInfo);
        return BannerInfo.parseList(json);
    }

    /**
     * Reverse of the caching in fetchAndCache. The key must be built from the same app key and
     * session key. It returns null when nothing is stored, the stored value is empty or decoding
     * throws.
     */
    public String loadCachedData(Context c, String sessionKey) {
        String result = null;
        try {
            int key = (AppConfig.getInstance().getAppKey() + sessionKey).hashCode();
            result = Prefs.get(c, "" + key, null);
            if (!TextUtils.isEmpty(result)) {
                byte[] encodeValue = Base64.decode(result.getBytes(), Base64.DEFAULT);
                result = new String(encodeValue);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * userInfo must not be null. Counters are copied only when non-zero, so a previous shareCount
     * of 3 stays 3 when the new params carry 0. The name and mobile are always replaced, even with
     * null or empty values.
     */
    private void saveConfig(SdkParams userInfo) {
        // cache param
        if (userInfo.getShareCount() != 0)
            shareCount = userInfo.getShareCount();
        if (userInfo.getPointCount() != 0)
            pointCount = userInfo.getPointCount();
        if (userInfo.getCoinCount() != 0)
            coinCount = userInfo.getCoinCount();
        if (userInfo.getLotteryCount() != 0)
            lotteryCount = userInfo.getLotteryCount();

        userName = userInfo.getUserName();
        userMobile = userInfo.getUserMobile();
    }

    /**
     * Synchronous request through HttpRequester. The caller supplies the context and every
     * parameter.
     */
    public String requestWithParams(Context c, HashMap<String, String> params) {
        HttpRequester req = new HttpRequester(c);
        return req.sendRequest(params);
    }

    /**
     * Uses the context from init rather than a caller-supplied one. urlPath is appended to the
     * current BASE_URL, and encode decides whether buildQuery encodes the values.
     */
    public String postRequest(String urlPath, HashMap<String, String> params, boolean encode){
        HttpRequester request = new HttpRequester(appContext);
        String query = request.buildQuery(params, encode);
        String result = request.postData(ApiPaths.BASE_URL + urlPath, query);
        return result;
    }

    /**
     * Nothing happens when url is empty. Otherwise the prize URL is posted on a new thread, while
     * the share report below is parsed on the calling thread, so the two run in no fixed order.
     */
    public void updatePrizeCount(final Context context, final String url, String params) {
        if (!TextUtils.isEmpty(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpRequester requester = new HttpRequester(context);
                    // Posted with no query. A non-empty response is broadcast under a fixed action
                    // with the raw text in the "data" extra.
                    String result = requester.postData(url, null);
                    if (!TextUtils.isEmpty(result)) {
                        context.sendBroadcast(new Intent("com.huodonghezi.com_updatePrizeCount")
                                .putExtra("data", result));
                    }
                }
            }).start();

            // header "&scheme="
            if (!TextUtils.isEmpty(params)) {
                String attendId = null;
                try {
                    URL url2 = new URL(params);
                    String path = url2.getPath();
                    // For a path such as "/activities/attend/42", everything after the last slash
                    // gives attendId "42". A malformed URL leaves attendId null and skips the
                    // report.
                    if (!TextUtils.isEmpty(path) && path.contains("/activities/attend/")) { // last path segment is the activity id
                        attendId = path.substring(path.lastIndexOf("/") + 1, path.length());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(attendId) && params.contains("&scheme=")) {
                    // The +1 skips the '&', so the substring starts at "scheme=". Dropping its 7
                    // characters leaves only the value. For example, "...&scheme=wx" gives
                    // "scheme=wx" and then "wx". lastIndexOf picks the final occurrence when there
                    // are several.
                    int start = params.lastIndexOf("&scheme=") + 1;
                    String scheme = params.substring(start, params.length());
                    scheme = scheme.substring(7, scheme.length());
                    PageTracker.getInstance(context).reportShare("url_share", scheme,  attendId);
                }
            }

        }
    }

    /**
     * Synchronous post of the app key to the banner-list path. The raw response is logged and
     * returned unparsed.
     */
    public String fetchBannerList(Context context) {
        HttpRequester req = new HttpRequester(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("key", AppConfig.getInstance().getAppKey());
        String query = req.buildQuery(params, true);
        String content = req.postData(ApiPaths.BASE_URL + ApiPaths.BANNER_LIST, query);
        Logger.log("getBannerList", content);
        return content;
    }

    /**
     * Saves the user values, then fetches a page URL in the background and opens it in H5 on the
     * main thread.
     */
    public void openActivityWithUser(Context context, SdkParams user) {
        saveConfig(user);
        new OpenActivityTask(context).execute(user);
    }

    /**
     * One instance per call, because an AsyncTask can execute only once. doInBackground stores the
     * user in userInfo, and onPostExecute reads it back, which works because the framework runs
     * them in that order.
     */
    private class OpenActivityTask extends AsyncTask<SdkParams, Void, String> {
        private Context context;
        private HttpRequester httpRequester;
        private SdkParams userInfo;

        OpenActivityTask(Context context) {
            this.context = context;
            this.httpRequester = new HttpRequester(context);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Logger.log("openActiivtyWith token result==>", "" + s);
            // The page opens only when the JSON has error 0 and a non-empty content URL. A missing
            // error field reads as -1, and invalid JSON is printed and ignored.
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject json = new JSONObject(s);
                    int error = json.optInt("error", -1);
                    String url = json.optString("content");
                    if (error == 0 && !TextUtils.isEmpty(url)) {
                        // success
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getInvitation())) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(url);
                            // The invitation is appended with '&', so the server URL is expected
                            // to carry a query already.
                            sb.append("&invitation=").append(userInfo.getInvitation());
                            url = sb.toString();
                        }
                        Intent intent = new Intent(context, H5.class);
                        // register
                        H5.shareHelper = userInfo.getUrlHandler();
                        if (H5.shareHelper != null && !H5.shareHelper.shouldHandleUrl(context, url)) {
                            return;
                        }
                        // The push index is passed only while PageTracker has not been
                        // initialized.
                        if (!PageTracker.initialized.get())  // 用户虽然没有初始化但是上报push click
                            intent.putExtra("hzsdk_push_index", DeviceInfo.getPushIndex(context));
                        intent.putExtra("url", url);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        protected String doInBackground(SdkParams... params) {
            return requestToken(params);
        }

        /**
         * Runs on the background thread. Only the first SdkParams is used and there must be at
         * least one. Optional fields are sent only when non-empty, while username, mobile, token
         * and key are always sent, possibly as null.
         */
        protected String requestToken(SdkParams... user) {
            userInfo = user[0];

            HashMap<String, String> params = new HashMap<>();
            params.put("username", userInfo.getUserName());
            params.put("mobile", userInfo.getUserMobile());
            if (!TextUtils.isEmpty(userInfo.getSex()))
                params.put("sex", userInfo.getSex());
            if (!TextUtils.isEmpty(userInfo.getUserMobile()))
                params.put("mobile", userInfo.getUserMobile());
            if (!TextUtils.isEmpty(userInfo.getProvince()))
                params.put("province", userInfo.getProvince());
            if (!TextUtils.isEmpty(userInfo.getCity()))
                params.put("city", userInfo.getCity());
            params.put("token", userInfo.getToken());
            params.put("key", AppConfig.getInstance().getAppKey());

            params.put("equipment", "android");
            String query = httpRequester.buildQuery(params, true);
            return httpRequester.postData(ApiPaths.BASE_URL + ApiPaths.OPEN_ACTIVITY, query);
        }

    }

    /**
     * The last id the server accepted, used to skip repeated registrations of the same id.
     */
    String lastPushId = null;

    /**
     * Returns early before init, for an empty id, or when the id equals the last accepted one. All
     * three id parameters are always sent: only the one matching pushType carries the id, the
     * other two are empty strings, and an unknown type sends all three empty. lastPushId changes
     * only when the response contains "\"error\":0", so a failed attempt is retried on the next
     * call.
     */
    public void registerPushId(final String pushId, final int pushType) {
        if (appContext == null || TextUtils.isEmpty(pushId))
            return;
        if (!TextUtils.isEmpty(lastPushId) && lastPushId.equals(pushId))
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequester request = new HttpRequester(appContext);
                HashMap<String, String> params = new HashMap<>();
                params.put("key", AppConfig.getInstance().getAppKey());
                params.put("device_id", "" + HttpRequester.deviceId);

                String jgDeviceId = "";
                String gtDeviceId = "";
                String leanCloudId = "";
                if (HzSDKPushType.JPush.getType() == pushType) {
                    jgDeviceId = pushId;
                } else if (HzSDKPushType.GeTui.getType() == pushType) {
                    gtDeviceId = pushId;
                } else if (HzSDKPushType.LeanCloud.getType() == pushType) {
                    leanCloudId= pushId;
                }

                params.put("jg_device_id", jgDeviceId);
                params.put("lean_cloud_id", leanCloudId);
                params.put("gt_device_id", gtDeviceId);

                String query = request.buildQuery(params, true);
                String result = request.postData(ApiPaths.BASE_URL + ApiPaths.CONFIG_PUSH_ID, query);
                if (!TextUtils.isEmpty(result) && result.contains("\"error\":0")) {
                    Logger.log("configPushId==>", "success");
                    lastPushId = pushId;
                }
            }
        }).start();
    }

    /**
     * Logs the "title" from the share bundle for the share-click action. intent.getAction() must
     * not be null here.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("hzsdk_shareclick_broadcast")) {
                Bundle bundle = intent.getBundleExtra("hzShareBundle");
                if (bundle != null) {
                    Log.e("title==>", bundle.getString("title"));
                }
            }
        }
    };

    /**
     * Must follow init; the exception guards that order. The database work runs on a new thread,
     * so the method returns before the row exists.
     */
    public void initAppConfig() {
        if (appContext == null) {
            throw new IllegalArgumentException("示例SDK没有初始化");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // store the app config once for the current app key
                if (!TextUtils.isEmpty(AppConfig.getInstance().getAppKey())
                        && DatabaseManager.getInstance(appContext).queryAppConfig("appKey", AppConfig.getInstance().getAppKey()) == null) {
                    // The table is cleared before the insert, so after this step it holds only the
                    // current key's row. A key that already has a row is left untouched.
                    DatabaseManager.getInstance(appContext).deleteTable("APP_CONFIG");
                    DatabaseManager.getInstance(appContext).insertAppConfig(AppConfig.getInstance().getAppKey(), AppConfig.channel, "", "");
                }
            }
        }).start();
    }

    /**
     * Rewrites the shared static BASE_URL in place with HttpRequester.appendDeviceId. Every later
     * request path in this class is built from that field.
     */
    public void updateApiHost() {
        ApiPaths.BASE_URL = HttpRequester.appendDeviceId(ApiPaths.BASE_URL);
    }

}
