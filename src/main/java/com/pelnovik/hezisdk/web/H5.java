package com.pelnovik.hezisdk.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import config.AppConfig;
import com.beltatro.android_m.R;
import com.pelnovik.hezisdk.utils.AssetBitmapLoader;
import com.pelnovik.hezisdk.utils.DeviceInfo;

import app.sdk.HzSdkManager;
import share.ShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承载H5页面的Activity.
 */
public class H5 extends Activity implements View.OnClickListener {

    /**
     * Holds dp until initViews overwrites it with DeviceInfo.dp(56), so afterwards it is a pixel
     * height used for the bar and each bar button.
     */
    protected int barHeight = 56;

    /**
     * Hidden in transparent mode, and shown or hidden again by onPageFinished for each loaded URL.
     */
    private RelativeLayout topBar;

    private RelativeLayout reloadLayout;
    private RelativeLayout backLayout;
    private RelativeLayout shareLayout;
    private ImageView backImage;
    private ImageView shareImage;
    private ImageView reloadImage;
    /**
     * Loaded in initViews and swapped in for the back arrow once the web view has history.
     */
    private Bitmap closeBitmap;

    /**
     * Holds either an android.webkit.WebView or a TBS WebView; every cast on it depends on
     * useSystemWebView matching the actual type.
     */
    public View contentView;
    /**
     * url comes from the "url" extra; pushIndex is a class name in this package that
     * launchHostAndFinish starts when the page closes.
     */
    private String url, pushIndex;

    private TextView titleView;
    // true: 使用系统WebView, false: 使用TBS WebView
    private boolean useSystemWebView = true;

    private LinearLayout rootLayout;
    /**
     * Static, so another component must assign it before this activity starts; onDestroy nulls it,
     * so it serves one page at a time.
     */
    public static ShareHelper shareHelper;
    public String shareTitle, shareContent, shareImgUrl, shareLinkUrl, shareCallback;
    private final String shareClickName = "onShareClick", doShareName = "doShare";

    /**
     * Senders put the payload in the "data" extra, which updatePrizeCount forwards to the page.
     */
    public static final String UPDATE_PRIZE_COUNT_ACTION = "com.huodonghezi.com_updatePrizeCount";
    /**
     * Registered in onCreate and unregistered in onDestroy; intents with no action are ignored.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals(UPDATE_PRIZE_COUNT_ACTION)) {
                String data = intent.getStringExtra("data");
                updatePrizeCount(data);
            }
        }
    };

    /**
     * True only when the launch URL's transparent query parameter is exactly "1"; initViews then
     * hides the bar and makes the root background transparent.
     */
    private boolean transparentMode;
    private boolean shareRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A translucent pixel format lets the transparent root and web view backgrounds in
        // transparent mode show what lies under the window.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // Reads the same launch intent as the line above.
            pushIndex = getIntent().getStringExtra("hzsdk_push_index");
            if (!TextUtils.isEmpty(url)) {
                Uri uu = null;
                try {
                    uu = Uri.parse(url);
                    if (uu != null) {
                        // For "...?transparent=1" this gives "1" and sets the flag; "true", "0" or
                        // a missing parameter leave it false.
                        String transparent = uu.getQueryParameter("transparent");
                        if (!TextUtils.isEmpty(transparent) && transparent.equals("1")) {
                            transparentMode = true;
                        }
                    }
                } catch (Exception e) {
                    // A URL that fails to parse just leaves transparentMode false.
                    e.printStackTrace();
                }
            }
        }
        try {
            // Build.VERSION.SDK is the API level as a string; hardware acceleration flags exist
            // from level 11, and any parse failure is ignored.
            String sdkVersion = Build.VERSION.SDK;
            if (Integer.parseInt(sdkVersion) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        // Must run after url and transparentMode are read, because it loads the URL and sets the
        // bar's visibility from the flag.
        initViews();

        registerUpdateReceiver();
    }

    private void registerUpdateReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction(UPDATE_PRIZE_COUNT_ACTION);
        registerReceiver(updateReceiver, localIntentFilter);
    }

    /**
     * Created with the activity on the main thread, so posted runnables touch views there even
     * when bridge calls arrive on a background thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Runs for each UPDATE_PRIZE_COUNT_ACTION broadcast and calls the page's updateChance function
     * with the data as one JavaScript string argument.
     */
    public void updatePrizeCount(final String data) {
        if (uiHandler == null || contentView == null) {
            return;
        }

        // 转义为JS字符串字面量, 防止注入
        final String quotedData = JSONObject.quote(String.valueOf(data));
        // JSONObject.quote wraps and escapes the text, so data a"b becomes "a\"b" and the URL is
        // javascript:updateChance("a\"b"); null data becomes the string "null".
        if (useSystemWebView) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((WebView) contentView).loadUrl("javascript:updateChance(" + quotedData + ")");
                }
            });
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((com.tencent.smtt.sdk.WebView) contentView).loadUrl("javascript:updateChance(" + quotedData + ")");
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Builds and configures an android.webkit.WebView, starts loading url and marks the system
     * path as active; createTbsWebView also uses it as a fallback.
     */
    private View createSystemWebView() {
        WebView wv = new WebView(this);

        //System默认webview设置背景色为透明
        wv.setBackgroundColor(0x00000000);

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the bar keeps the previous page's title.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Defers to the default prompt handling; the override changes nothing.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.proceed();
                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
                    builder.setTitle("安全警告");
                    builder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.proceed();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation goes through shouldHandleUrl, which always returns true;
                // ordinary URLs are loaded again by hand there instead of by the WebView itself.
                return shouldHandleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //注入function，供HTML5 js if判断
                injectInterceptFlag();

                // Once any back history exists, the back icon becomes the close bitmap; nothing
                // here switches it back to the arrow.
                if (view != null && view.canGoBack()) {
                    if (closeBitmap != null) {
                        backImage.setImageBitmap(closeBitmap);
                    }
                }

                // This is a substring test on each finished URL, unlike onCreate's exact parameter
                // check: "?transparent=10" matches here but not there.
                if (!TextUtils.isEmpty(url) && url.contains("transparent=1")) {
                    if (topBar != null) {
                        topBar.setVisibility(View.GONE);
                        rootLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    if (topBar != null) {
                        rootLayout.setBackgroundColor(Color.WHITE);
                        topBar.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        WebSettings ws = wv.getSettings();
        // No caching, so every load and reload fetches fresh content.
        ws.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);

        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // These file-URL access setters exist only from API 16; below that the platform defaults
        // stay in force.
        if (Build.VERSION.SDK_INT >= 16) {
            ws.setAllowFileAccessFromFileURLs(false);
            ws.setAllowUniversalAccessFromFileURLs(false);
        }

        /**
         * 添加JS Bridge，HTML5 js调用此接口
         */
        wv.addJavascriptInterface(new JsBridge(H5.this), "HeziJs");

        // Loading starts only after the clients and the HeziJs bridge are installed, so the first
        // page already has both; an empty url leaves a blank view.
        if (!TextUtils.isEmpty(url)) {
            wv.loadUrl(url);
        }

        // Set here rather than by the caller, so a fallback from a failed TBS setup also leaves
        // the flag true.
        useSystemWebView = true;

        return wv;
    }

    /**
     * Mirrors createSystemWebView with the TBS classes. Any Exception, or a NoClassDefFoundError
     * when the TBS classes are absent, falls back to a system WebView. The local contentView
     * shadows the field, and initViews stores the returned view.
     */
    private View createTbsWebView() {
        View contentView;
        try {

            com.tencent.smtt.sdk.WebView tbsWebView = new com.tencent.smtt.sdk.WebView(this);

            tbsWebView.setBackgroundColor(0x00000000);

            tbsWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                    // Same routing as the system client: all navigations go through
                    // shouldHandleUrl.
                    return shouldHandleUrl(url);
                }

                @Override
                public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {

                    // Does the same post-load work as the system client: injects the flag, swaps
                    // the back icon and updates bar visibility.
                    super.onPageFinished(view, url);

                    //注入function，供HTML5 js if判断
                    injectInterceptFlag();

                    if (view != null && view.canGoBack()) {
                        if (closeBitmap != null) {
                            backImage.setImageBitmap(closeBitmap);
                        }
                    }

                    if (!TextUtils.isEmpty(url) && url.contains("transparent=1")) {
                        if (topBar != null) {
                            topBar.setVisibility(View.GONE);
                            rootLayout.setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else {
                        if (topBar != null) {
                            rootLayout.setBackgroundColor(Color.WHITE);
                            topBar.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // TBS 拦截 SSL Certificate Error 的方法
                @Override
                public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView,
                                               final com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler,
                                               com.tencent.smtt.export.external.interfaces.SslError sslError) {
                    // Same two-level dialog as the system client, answering through the TBS
                    // SslErrorHandler.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                        builder.setTitle("安全警告");
                        builder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.cancel();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.proceed();
                            }
                        });
                        builder.show();
                    } catch (Exception e) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(webView.getContext());
                        builder.setTitle("安全警告");
                        builder.setMessage("未找到该网站的安全证书，忽略此SSL证书请求，继续访问此网站？");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.cancel();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sslErrorHandler.proceed();
                            }
                        });
                        builder.show();
                    }
                }
            });

            tbsWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
                @Override
                public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view, String url, String message, com.tencent.smtt.export.external.interfaces.JsResult result) {
                    return super.onJsConfirm(view, url, message, result);
                }

                @Override
                public void onHideCustomView() {
                }

                @Override
                public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Unlike the system client, this also checks titleView for null.
                    if (!TextUtils.isEmpty(title) && null != titleView) {
                        titleView.setText(title);
                    }
                }

                @Override
                public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, com.tencent.smtt.export.external.interfaces.JsResult result) {
                    return super.onJsAlert(null, url, message, result);
                }

            });

            com.tencent.smtt.sdk.WebSettings webSetting = tbsWebView.getSettings();
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setUseWideViewPort(true);
            // Multiple windows are turned off here but on in the system WebView, so the two paths
            // can treat window.open pages differently.
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(false);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE);
            webSetting.setGeolocationEnabled(true);
            // getDir with mode 0 gives a private app directory named for geolocation data.
            webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
            webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);

            tbsWebView.addJavascriptInterface(new JsBridge(H5.this), "HeziJs");

            if (!TextUtils.isEmpty(url)) {
                tbsWebView.loadUrl(url);
            }

            // Reached only after the whole TBS setup succeeds; an earlier exception goes to the
            // catch blocks, where createSystemWebView sets the flag to true.
            useSystemWebView = false;

            contentView = tbsWebView;

        } catch (Exception e) {
            contentView = createSystemWebView();
        } catch (NoClassDefFoundError e) {
            contentView = createSystemWebView();
        }
        return contentView;
    }

    /**
     * Builds the whole UI in code. The top bar holds back on the left (id 1), reload on the right
     * (id 2), a centered title, and share (id 3) just left of reload, hidden at first. The web
     * view goes below the bar in a vertical LinearLayout.
     */
    private void initViews() {

        // Overwrites the dp value with pixels, so this conversion must happen exactly once per
        // instance.
        barHeight = DeviceInfo.dp(barHeight);
        int iconSize = DeviceInfo.dp(21);
        int btnWidth = DeviceInfo.dp(45);

        topBar = new RelativeLayout(this);

        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, barHeight);

        // headerBg may be a resource id or a raw color; if setBackgroundResource throws for it,
        // the same int is used as a color.
        int resId = HzSdkManager.headerBg;
        if (resId != 0) {
            try {
                topBar.setBackgroundResource(resId);
            } catch (Exception e) {
                topBar.setBackgroundColor(resId);
            }
        } else {
            // Without headerBg, the theme's colorPrimary is used, defaulting to #E5000000 (black
            // with alpha E5); a failed lookup or a result of 0 also ends in #E5000000.
            int color = 0;
            try {
                TypedArray array = obtainStyledAttributes(new int[]{R.attr.colorPrimary});
                color = array.getColor(0, Color.parseColor("#E5000000"));
                array.recycle();
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (color != 0) {
                topBar.setBackgroundColor(color);
            } else {
                topBar.setBackgroundColor(Color.parseColor("#E5000000"));
            }
        }

        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
                btnWidth, barHeight);

        backLayout = new RelativeLayout(this);
        backLayout.setClickable(true);
        backLayout.setOnClickListener(this);
        // These ids matter because shareLayout is placed LEFT_OF id 2, the reload button.
        backLayout.setId(1);
        backLayout.setLayoutParams(backLayoutParams);

        // Transparent normally and #6f000000 when pressed, so the button darkens while touched.
        StateListDrawable bg = DeviceInfo.createStateDrawable("#00000000", "#6f000000");
        if (Build.VERSION.SDK_INT >= 16) {
            backLayout.setBackground(bg);
        } else {
            backLayout.setBackgroundDrawable(bg);
        }

        topBar.addView(backLayout);

        RelativeLayout.LayoutParams backImageParam = new RelativeLayout.LayoutParams(
                iconSize, iconSize);
        backImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);

        backImage = new ImageView(this);
        backImage.setLayoutParams(backImageParam);

        // BitmapFactory returns null for resources that aren't bitmaps, such as XML drawables, so
        // those are set as a background instead.
        if (HzSdkManager.backArrow != 0) {
            Bitmap arrowBitmap = BitmapFactory.decodeResource(getResources(), HzSdkManager.backArrow);
            if (arrowBitmap != null) {
                backImage.setImageBitmap(arrowBitmap);
            } else {
                backImage.setBackgroundResource(HzSdkManager.backArrow);
            }
        } else {
            Bitmap backWhiteBitmap = AssetBitmapLoader.getInstance(this).loadBitmap("hdhz_back_white.png");
            if (backWhiteBitmap != null) {
                backImage.setImageBitmap(backWhiteBitmap);
            }
        }

        // Kept in a field because onPageFinished swaps it in only after navigation builds history.
        closeBitmap = AssetBitmapLoader.getInstance(this).loadBitmap("hdhz_close.png");
        backLayout.addView(backImage);


        bg = DeviceInfo.createStateDrawable("#00000000", "#6f000000");

        RelativeLayout.LayoutParams reloadLayoutParams = new RelativeLayout.LayoutParams(
                btnWidth, barHeight);
        reloadLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        reloadLayout = new RelativeLayout(this);
        reloadLayout.setClickable(true);
        reloadLayout.setId(2);
        reloadLayout.setLayoutParams(reloadLayoutParams);

        if (Build.VERSION.SDK_INT >= 16) {
            reloadLayout.setBackground(bg);
        } else {
            reloadLayout.setBackgroundDrawable(bg);
        }

        RelativeLayout.LayoutParams reloadImageParam = new RelativeLayout.LayoutParams(
                iconSize, iconSize);
        reloadImageParam.addRule(RelativeLayout.CENTER_VERTICAL);
        reloadImageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

        reloadImage = new ImageView(this);
        Bitmap reloadBitmap = AssetBitmapLoader.getInstance(this).loadBitmap("hdhz_reflush.png");
        if (reloadBitmap != null) {
            reloadImage.setImageBitmap(reloadBitmap);
        }
        reloadImage.setLayoutParams(reloadImageParam);
        reloadLayout.addView(reloadImage);
        topBar.addView(reloadLayout);

        // Reloads whichever web view type is active; a TBS failure is swallowed.
        reloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentView != null) {
                    if (useSystemWebView) {
                        ((WebView) contentView).reload();
                    } else {
                        try {
                            ((com.tencent.smtt.sdk.WebView) contentView).reload();
                        } catch (Exception e) {
                        }

                    }
                }
            }
        });

        RelativeLayout.LayoutParams centerLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout centerLayout = new RelativeLayout(this);
        centerLayout.setLayoutParams(centerLayoutParams);
        topBar.addView(centerLayout);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);

        titleView = new TextView(this);
        titleView.setSingleLine(true);

        if (HzSdkManager.titleColor != 0) {
            titleView.setTextColor(HzSdkManager.titleColor);
        } else {
            titleView.setTextColor(Color.WHITE);
        }

        // Screens wider than 480 get a 240dp title limit and others 230dp; updateShareButton
        // narrows both when the share button appears.
        if (HzSdkManager.getInstance().getScreenWidth(this) > 480) {
            titleView.setMaxWidth(DeviceInfo.dp(240));
        } else {
            titleView.setMaxWidth(DeviceInfo.dp(230));
        }
        titleView.setTextSize(19);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLayoutParams(titleParams);

        centerLayout.addView(titleView);

        // Share View. Add share button at right side, in front of refresh button
        // 分享图标view
        RelativeLayout.LayoutParams shareLayoutParam = new RelativeLayout.LayoutParams(btnWidth, barHeight);
        // Requires reloadLayout to carry id 2, so share sits directly left of reload.
        shareLayoutParam.addRule(RelativeLayout.LEFT_OF, 2);
        shareLayout = new RelativeLayout(this);
        shareLayout.setId(3);
        shareLayout.setClickable(true);

        bg = DeviceInfo.createStateDrawable("#00000000", "#6f000000");
        shareLayout.setLayoutParams(shareLayoutParam);
        if (Build.VERSION.SDK_INT >= 16) {
            shareLayout.setBackground(bg);
        } else {
            shareLayout.setBackgroundDrawable(bg);
        }

        topBar.addView(shareLayout);

        RelativeLayout.LayoutParams shareImageParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
        shareImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        shareImage = new ImageView(this);
        shareImage.setLayoutParams(shareImageParam);
        if (HzSdkManager.shareIcon != 0) {
            shareImage.setBackgroundResource(HzSdkManager.shareIcon);
        } else {
            Bitmap shareBitmap = AssetBitmapLoader.getInstance(this).loadBitmap("hdhz_share.png");
            if (shareBitmap != null) {
                shareImage.setImageBitmap(shareBitmap);
            }
        }
        shareLayout.addView(shareImage);
        // 默认不可点击, 隐藏起来
        shareLayout.setVisibility(View.GONE);
        // The click listener is attached only if shareHelper is already set here, so the helper
        // must be assigned before this activity is created.
        if (shareHelper != null) {
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing until title, content, link and image URL are all
                    // non-empty.
                    if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareContent)
                            && !TextUtils.isEmpty(shareLinkUrl) && !TextUtils.isEmpty(shareImgUrl)) {
                        shareHelper.share(H5.this, shareLinkUrl, shareTitle, shareContent, shareImgUrl, shareCallback);
                    }
                }
            });
        }


        LinearLayout.LayoutParams contentParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        // AppConfig.useTbs only chooses which to try first; createTbsWebView may still return a
        // system WebView.
        if (AppConfig.useTbs) {
            contentView = createTbsWebView();
        } else {
            contentView = createSystemWebView();
        }


        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(topBar, barParams);

        // Sets the starting visibility from the launch URL; onPageFinished later decides again
        // from each loaded URL.
        if (!transparentMode) {
            topBar.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(Color.WHITE);

        } else {
            topBar.setVisibility(View.GONE);
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // Added after the bar so it sits below it; MATCH_PARENT height in a vertical LinearLayout
        // gives it the remaining space.
        rootLayout.addView(contentView, contentParams);
        setContentView(rootLayout);
    }

    /**
     * Exposed to page scripts as HeziJs. Its methods run on a WebView background thread, so each
     * hands its work to the UI thread through uiHandler.
     */
    public class JsBridge {
        private Context context;

        JsBridge(Context c) {
            context = c;
        }

        /**
         * Takes a JSON string with title, content, linkUrl, imgUrl and optional shareCallback, and
         * stores them on the UI thread because updateShareButton changes views.
         */
        @JavascriptInterface
        public void onShareClick(final String json) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        shareRequested = true;
                        JSONObject shareObject = new JSONObject(json);
                        // optString yields "" for missing keys, and empty fields keep the share
                        // button hidden.
                        shareTitle = shareObject.optString("title");
                        shareContent = shareObject.optString("content");
                        shareLinkUrl = shareObject.optString("linkUrl");
                        shareImgUrl = shareObject.optString("imgUrl");
                        shareCallback = shareObject.optString("shareCallback", "");

                        updateShareButton();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void doShare() {
            triggerShare();
        }

        /**
         * Lets the page close the activity the same way the back button does, including
         * shareHelper.onClose.
         */
        @JavascriptInterface
        public void close() {
            closeFromJs();
        }
    }

    // 启动推送指定的宿主Activity, 然后关闭
    private void launchHostAndFinish() {

        // Builds a launcher-style MAIN intent for the pushIndex class in this package.
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity;
        // with no pushIndex the activity simply finishes.
        if (!TextUtils.isEmpty(pushIndex)) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(getPackageName(), pushIndex);
            intent.setComponent(cn);
            getApplicationContext().startActivity(intent);
        }
        finish();
    }

    /**
     * With no content view, closes at once. When the web view has no back history, notifies
     * shareHelper and closes; otherwise it steps back one page.
     */
    @Override
    public void onBackPressed() {
        if (contentView == null) {
            launchHostAndFinish();
        } else {

            // The flag picks the cast; a TBS view treated as a system WebView would throw
            // ClassCastException here.
            if (useSystemWebView ? !((WebView) contentView).canGoBack() :
                    !((com.tencent.smtt.sdk.WebView) contentView).canGoBack()) {
                if (shareHelper != null) {
                    shareHelper.onClose();
                }
                launchHostAndFinish();
            } else {
                if (useSystemWebView) {
                    ((WebView) contentView).goBack();
                } else {
                    try {
                        ((com.tencent.smtt.sdk.WebView) contentView).goBack();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Only backLayout uses this listener. It closes even when the web view has history, unlike the
     * system back key.
     */
    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            if (shareHelper != null) {
                shareHelper.onClose();
            }
            launchHostAndFinish();
        }
    }

    private boolean shouldHandleUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("hzjs://")) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if (host.equals(doShareName)) {
                    if (!shareRequested) {
                        triggerShare();
                    }
                } else if (host.equals(shareClickName)) {
                    // With no query at all, an onShareClick command leaves the stored share fields
                    // untouched.
                    String query = uri.getQuery();
                    if (!TextUtils.isEmpty(query)) {
                        shareTitle = uri.getQueryParameter("title");
                        shareContent = uri.getQueryParameter("content");
                        shareLinkUrl = uri.getQueryParameter("linkUrl");
                        shareImgUrl = uri.getQueryParameter("imgUrl");
                        // getQueryParameter gives null when the parameter is missing, whereas the
                        // JSON path gives "".
                        shareCallback = uri.getQueryParameter("shareCallback");

                        updateShareButton();
                    }
                }
            }
        } else {
            // Uses the view's runtime type here, not useSystemWebView.
            if (contentView instanceof WebView) {
                ((WebView) contentView).loadUrl(url);
            } else {
                ((com.tencent.smtt.sdk.WebView) contentView).loadUrl(url);
            }
        }
        return true;
    }

    /**
     * Does nothing while the share button is shown, so later calls with empty fields don't hide
     * it. isShown is also false while topBar is GONE, so in transparent mode each call checks
     * again.
     */
    private void updateShareButton() {
        if (!shareLayout.isShown()) {
            if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContent) || TextUtils.isEmpty(shareLinkUrl) || TextUtils.isEmpty(shareImgUrl)) {
                shareLayout.setVisibility(View.GONE);
            } else {
                // 显示分享按钮, 如果分享助手可用
                if (shareHelper != null) {
                    shareLayout.setVisibility(View.VISIBLE);

                    // Narrows the title (230dp on screens wider than 480, else 175dp) to leave
                    // room for the share button beside reload.
                    if (HzSdkManager.getInstance().getScreenWidth(this) > 480) {
                        titleView.setMaxWidth(DeviceInfo.dp(230));
                    } else {
                        titleView.setMaxWidth(DeviceInfo.dp(175));
                    }
                }
            }
        }
    }

    /**
     * Posted to the UI thread because bridge calls arrive off it; does nothing unless shareHelper
     * exists and all four required fields are non-empty.
     */
    private void triggerShare() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (shareHelper != null && !TextUtils.isEmpty(shareTitle)
                        && !TextUtils.isEmpty(shareContent) && !TextUtils.isEmpty(shareLinkUrl) && !TextUtils.isEmpty(shareImgUrl)) {
                    shareHelper.share(H5.this, shareLinkUrl, shareTitle, shareContent, shareImgUrl, shareCallback);
                }
            }
        });
    }

    /**
     * Posted so that finishing the activity happens on the UI thread when the page calls close.
     */
    private void closeFromJs() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (shareHelper != null) {
                    shareHelper.onClose();
                }
                launchHostAndFinish();
            }
        });
    }

    /**
     * After each page load, calls the page's setJSInterceptFlag function through a javascript:
     * URL. If the page doesn't define that function, the call has no effect.
     */
    private void injectInterceptFlag() {
        if (uiHandler == null || contentView == null) {
            return;
        }

        if (useSystemWebView) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((WebView) contentView).loadUrl("javascript:setJSInterceptFlag()");
                }
            });
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This catch covers only NoClassDefFoundError, not other exceptions as on the
                    // other TBS paths.
                    try {
                        ((com.tencent.smtt.sdk.WebView) contentView).loadUrl("javascript:setJSInterceptFlag()");
                    } catch (NoClassDefFoundError e) {
                    }
                }
            });
        }
    }

    /**
     * Releases in order: the static share helper, the broadcast receiver, then the web view before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        // Nulls the static field so a closed activity stays unreachable from it.
        H5.shareHelper = null;

        if (updateReceiver != null) {
            try {
                // Unregistering is wrapped in try/catch because unregisterReceiver throws
                // IllegalArgumentException if the receiver is not registered; the error is only
                // printed.
                unregisterReceiver(updateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Destroys the web view to free its native resources; a failure on the TBS path is
        // ignored.
        if (contentView != null) {
            if (useSystemWebView) {
                ((android.webkit.WebView) contentView).destroy();
            } else {
                try {
                    ((com.tencent.smtt.sdk.WebView) contentView).destroy();
                } catch (java.lang.Exception e) {
                }
            }
        }

        super.onDestroy();

    }


}
