/*
 * Hosts an H5 page in a BridgeWebView inside a pull-to-refresh layout, loading either a URL or
 * inline HTML taken from the fragment arguments. initViews binds the views, registers the JS
 * bridge handlers and sets up the chrome client, and initData reads the arguments and starts the
 * first load. The page-listener callbacks (onPageStarted, onPageFinished, onReceivedError) and the
 * progress callback share hasLoadError, progressCompleted and errorView to drive the progress bar,
 * the error overlay and the end of a refresh. Whether a pull may start is decided by an optional
 * RefreshChecker, and EventBus events can reload the mall page or turn refresh off. Teardown is
 * split in two: onDestroyView clears cookies and detaches the clients, and onDestroy destroys the
 * WebView.
 */
package com.beltatro.android_m.vp.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.jsbridge.BridgeWebView;
import com.beltatro.android_m.jsbridge.DefaultBridgeHandler;
import com.beltatro.android_m.jsbridge.JsBridge;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrHandler;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableHelper;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.di.ApiConstants;
import app.di.AppComponent;
import app.holder.GoodsEvent;
import app.holder.IndexOnlyHolder;

import app.jsbridge.handler.CallPhoneHandler;
import app.jsbridge.handler.CloseWebViewBridgeHandler;
import app.jsbridge.handler.GotoBridgeHandler;
import app.jsbridge.handler.LoadingBridgeHandler;
import app.jsbridge.handler.NotifyEventHandler;
import app.jsbridge.handler.NotifyUpdateHandler;
import app.jsbridge.handler.OpenNewPageHandler;
import app.jsbridge.handler.RefreshCartHandler;
import app.jsbridge.handler.SetRefreshEnabledHandler;
import app.jsbridge.handler.SetTitleBarHandler;
import app.jsbridge.handler.ShowDialogHandler;
import app.jsbridge.handler.ShowLoadingHandler;
import app.jsbridge.handler.SwitchTabHandler;
import app.jsbridge.handler.UserIdBridgeHandler;
import app.jsbridge.handler.UserInfoBridgeHandler;
import app.jsbridge.handler.VersionBridgeHandler;
import app.jsbridge.handler.ViewHeightBridgeHandler;

import util.DebugLog;
import util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载H5页面的webview fragment
 */
public class SMWebViewFragment extends AppBaseFragment
        implements BridgeWebView.PageListener, PtrHandler, ScrollableHelper.ScrollableContainer {

    /**
     * Bundle keys written by the static factory methods and read back in initData; a missing
     * EXTRA_CAN_REFRESH is read as true.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_HTML = "extra_html";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CAN_REFRESH = "canRefresh";

    /**
     * Filled by ButterKnife in initViews and null before that, which is why several methods check
     * it.
     */
    @BindView(R.id.wv_shopping)
    BridgeWebView mWebView;
    /**
     * Stub for the error overlay; it is inflated only on the first load error, in onReceivedError.
     */
    @BindView(R.id.vs_load_error_shopiing)
    ViewStub mErrorView;
    @BindView(R.id.ptr_shoppingmall)
    PtrClassicFrameLayout mPtrLayout;

    /**
     * Found by id rather than bound. onPageStarted resets it, the chrome client animates it, and
     * onPageFinished or the fade-out animation hides it again.
     */
    ProgressBar progressBar;

    private View reloadButton;
    /**
     * Stays null until the first load error inflates the stub, then the same view is reused for
     * every later error.
     */
    private View errorView;

    /**
     * Set by onReceivedError and cleared whenever a reload is issued. It stops the progress-100
     * handler from hiding the overlay of a load that failed.
     */
    private boolean hasLoadError;//webview加载是否错误
    private boolean canRefresh;//是否可下拉刷新

    /*下拉刷新判断，不为空时由它决定mPtrLayout能否下拉刷新*/
    private RefreshChecker refreshChecker;

    /**
     * The launch URL, which is also compared with ApiConstants.MALL_URL for reload events and
     * scanned for keywords in setupShareButton.
     */
    private String url;//加载的url
    private String htmlData;//本地的html数据
    private String title;//传入的标题（不为空时不使用h5标题）
    private boolean fixedRefresh;//固定刷新标识
    /**
     * Read only in onBackPressed; when false, back presses always go to the base class even if the
     * WebView has history.
     */
    private boolean goBackEnabled = true;//能够通过back的栈回退页面
    /**
     * Only onPageFinished is forwarded to this listener; page starts and errors are not.
     */
    private BridgeWebView.PageListener refreshListener;//mWebView的加载状态监听回调

    /**
     * Reads the launch arguments and, when refresh is disabled, installs an always-false checker
     * before starting the load.
     */
    @Override
    protected void initData() {
        Bundle data = getArguments();
        if (data != null) {
            url = data.getString(EXTRA_URL);
            htmlData = data.getString(EXTRA_HTML);
            title = data.getString(EXTRA_TITLE);
            // Defaults to true, so fragments built by newInstance, which never writes this key,
            // can still pull to refresh.
            canRefresh = data.getBoolean(EXTRA_CAN_REFRESH, true);
            if (!canRefresh) {
                //不可刷新时，下拉刷新判断始终返回false
                setRefreshChecker(new RefreshChecker() {
                    @Override
                    public boolean check() {
                        return false;
                    }
                });
            }
        }
        DebugLog.log(TAG, "url:" + url);
        Log.e("urldetail", String.valueOf(url));
        // loadWebContent uses mWebView directly, so the view must already be bound when this runs.
        loadWebContent();

    }


    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    /**
     * Configures the WebView before any load: bridge handlers, settings, the error listener, the
     * analytics hybrid hook, and the chrome client that drives the progress bar and the title.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Every @BindView field used below is filled here, so nothing may touch mWebView or
        // mPtrLayout before this call.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each view creation registers exactly
        // once.
        EventBus.getDefault().register(this);// 注册;
        mPtrLayout.setPtrHandler(this);
        // Keeps horizontal swipes inside the page from being taken as a pull-to-refresh.
        mPtrLayout.disableWhenHorizontalMove(true);
        // jsbridge初始化；
        registerJsHandlers();
        // Bridge messages whose handler name is not registered fall back to this handler.
        mWebView.setDefaultHandler(new DefaultBridgeHandler());
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE set, every load and refresh fetches from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Appends a marker to the existing user agent so pages can tell they are running inside
        // the app.
        settings.setUserAgentString(settings.getUserAgentString() + " mallapp/1.0");
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The fragment itself is the PageListener and receives onReceivedError, onPageStarted and
        // onPageFinished.
        mWebView.setOnReceivedErrorListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Hooks the analytics agent into this WebView; onDestroy undoes it with resetHybridModel.
        AnalysysAgent.setHybridModel(getContext(),mWebView);
        //关闭滚动条渐隐
        IX5WebViewExtension x5WebViewExtension = mWebView.getX5WebViewExtension();
        // The X5 extension may be null, in which case the scrollbar setting is skipped.
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {// 不设置该项无法监听到进度
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            // Tweens the bar toward each reported value, and on the first 100 starts a fade-out
            // instead. progressCompleted stays true until the fade ends, so a second 100 during
            // the fade falls through to animateProgress(100) rather than starting another fade.
            // Example: at 60, a report of 100 sets the bar to 100 and starts a one-second fade
            // from that value.
            @Override
            public void onProgressChanged(WebView webView, int i) {

                // Records the bar's value from before this update is applied.
                lastProgress = progressBar.getProgress();

                if(i >= 100 && !progressCompleted){
                    progressCompleted = true;
                    progressBar.setProgress(i);
                    fadeOutProgress(progressBar.getProgress());

                }else{
                    animateProgress(i);
                }
                if (i < 100) {
                    animateProgress(i);
                }
                // Once the fragment is no longer active, the UI work and the super call are
                // skipped.
                if (!isActive()) {
                    DebugLog.log(TAG, "activity_webview is destroy");
                } else {
                    // Done on every 100 report, apart from onPageFinished, which hides the loading
                    // dialog again.
                    if (i == 100) {
                        //设置分享按钮
                        setupShareButton();

                        //当进度为100的时候，关闭loading，并隐藏错误页面
                        hideLoading();
                        // hasLoadError keeps the overlay visible when the load that reached 100 is
                        // the one that failed.
                        if (errorView != null && !hasLoadError) {
                            errorView.setVisibility(View.GONE);
                        }
                    }
                    super.onProgressChanged(webView, i);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // 初始化时如果有title传入则不根据h5标题处理
                if (TextUtils.isEmpty(SMWebViewFragment.this.title)) {
                    // A page titled 首页 is not tracked as a screen; every other title is.
                    if (!"首页".equals(title)) {
                        TrackerUtils.trackScreen("SMWebViewFragment", title);
                    }
                    // Only a WebViewActivity host shows the page title; other hosts ignore it.
                    if (getHostActivity() instanceof WebViewActivity) {
                        ((WebViewActivity) getHostActivity()).updateTitle(title);
                    }
                }
            }
        });

        mWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //https页面中允许加载http的图片（兼容模式）
            mWebView.getSettings().setMixedContentMode(2);
        }
        // Both branches turn on automatic image loading, so the result is the same on every API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4及以上
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    /**
     * Decides from the launch url field, not the page currently shown, so navigating inside the
     * page does not change the choice. It runs on each 100-progress report and replaces the
     * title-bar listener each time. A tap sends a request through the bridge, and the reply string
     * goes to showShareDialog.
     */
    private void setupShareButton() {
        if (!TextUtils.isEmpty(url)) {
            boolean isNeedShare = false;
            if (url.contains("goodsDetail.html") || url.contains("activity")) {
                //url包含这些关键词的时候，显示分享按钮
                isNeedShare = true;
            }
            if (isNeedShare) {
                // Only WebViewActivity exposes a title bar, so other hosts get no share button.
                if (getActivity() instanceof WebViewActivity) {
                    TitleHeaderBar headerBar = ((WebViewActivity) getActivity()).getTitleHeaderBar();
                    headerBar.setCustomizedRightView(R.mipmap.share);
                    headerBar.setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalysysAgent.track(getActivity(),"ViewitemPage_900001");

                            JSONObject object = new JSONObject();
                            try {
                                // The JS handler receives this flag, and its reply string comes
                                // back through onResult.
                                object.put("targetFlag", "getGoodsDetailShareInfo");
                                Log.e("bridgewebVIew url ", " object.toString==" + object.toString());
                                mWebView.callHandler("transmitDataFromNativeToJS", object.toString(), new JsBridge() {
                                    @Override
                                    public void onResult(String result) {
                                        DebugLog.log(TAG, "" + result);
                                        showShareDialog(result);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }
            }
        }

    }

    /**
     * Runs while the WebView object still exists; it is destroyed later in onDestroy.
     * removeAllCookie clears every cookie the cookie manager holds, not only this page's.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CookieSyncManager needs createInstance before getInstance can be used for the sync
        // below.
        CookieSyncManager.createInstance(AppLike.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
        }
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当前url为商城页地址时，重新加载原始url
     */
    @Subscribe
    public void onEventMainThread(IndexOnlyHolder event) {
        // Acts only on fragments launched with exactly ApiConstants.MALL_URL. It reloads the
        // WebView's original URL and clears the error flag. @Subscribe has no threadMode here, so
        // EventBus calls this on the posting thread.
        if (TextUtils.equals(url, ApiConstants.MALL_URL)) {
            String urlStr = mWebView.getOriginalUrl();
            if (!TextUtils.isEmpty(urlStr)) {
                mWebView.loadUrl(urlStr);
                hasLoadError = false;
            }
        }
    }

    // jsbridge初始化；
    private void registerJsHandlers() {
        // Every handler takes the host cast to AppBaseActivity, so the fragment must be attached
        // to such an activity before initViews runs. Handler names must match the names the page's
        // JS calls.
        mWebView.registerHandler("getUserLoginInfo", new UserInfoBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("closeWebView", new CloseWebViewBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("dialog", new ShowDialogHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("phoneCalls", new CallPhoneHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("showLoading", new ShowLoadingHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("hideLoading", new LoadingBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("openNewPageH5", new OpenNewPageHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("openNewPageNative", new GotoBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("setNavbarTitle", new SetTitleBarHandler((AppBaseActivity) getActivity()));
        //刷新购物车列表
        mWebView.registerHandler("refreshCart", new RefreshCartHandler((AppBaseActivity) getActivity()));
        //切换tab页
        mWebView.registerHandler("openIndexPage", new SwitchTabHandler((AppBaseActivity) getActivity()));
        //通知订单页刷新 订单列表 refreshOrderList
        mWebView.registerHandler("refreshOrderList", new NotifyUpdateHandler((AppBaseActivity) getActivity()));
        //是否可下拉刷新
        mWebView.registerHandler("webViewCanRefresh", new SetRefreshEnabledHandler((AppBaseActivity) getActivity(), this));
        //获取高度
        mWebView.registerHandler("getViewHeight", new ViewHeightBridgeHandler((AppBaseActivity) getActivity()));
        //获取版本号
        mWebView.registerHandler("getAppVersion", new VersionBridgeHandler((AppBaseActivity) getActivity()));
        //客服
        mWebView.registerHandler("chat", new UserIdBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("isNativeRefresh", new NotifyEventHandler((AppBaseActivity) getActivity()));

    }

    /**
     * Only the reload button on the inflated error overlay is routed here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shopping_reload:
                // errorView is non-null here, because the reload button exists only after
                // onReceivedError has inflated the overlay.
                errorView.setVisibility(View.GONE);
                String urlStr = mWebView.getOriginalUrl();
                // If the WebView has no original URL, the overlay is hidden but nothing reloads,
                // and hasLoadError stays true.
                if (!TextUtils.isEmpty(urlStr)) {
                    mWebView.loadUrl(urlStr);
                    hasLoadError = false;
                }
                break;
            default:
                break;
        }
    }


    /****************************
     * 状态管理 **
     *****************************/

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Marks the load as failed and shows the overlay, inflating the stub the first time; later
        // errors just show it again.
        hasLoadError = true;
        if (errorView == null && mErrorView != null) {
            errorView = mErrorView.inflate();
            // Consumes every touch so the page underneath cannot be scrolled or tapped while the
            // overlay is up.
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            reloadButton = errorView.findViewById(R.id.tv_shopping_reload);
            reloadButton.setOnClickListener(this);
        }
        // errorView is still null here only when the stub was never bound.
        if (errorView != null)
            errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted() {
        // Restores full opacity and zero progress on each new load, undoing any earlier fade-out.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1.f);
        progressBar.setProgress(0);

    }

    /**
     * progressCompleted makes sure the fade-out starts once per load; the fade's end listener
     * resets it.
     */
    private int lastProgress;
    private boolean progressCompleted = false;

    @Override
    public void onPageFinished() {
        // Hides the bar at once, notifies refreshListener, hides loading, and ends any
        // pull-to-refresh, so the header retracts on every finished load.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        if (refreshListener != null) {
            refreshListener.onPageFinished();
        }
        //关闭loading;
        hideLoading();
        //刷新ptr
        completeRefresh();
    }


    /**
     * 显示分享浮层
     */
    private void showShareDialog(String url) {
        // Parses the page's share JSON (imgSrc, link, title, price, desc) into a ShareEntity and
        // opens the bottom share dialog. An empty reply shows a retry toast instead.
        if (!TextUtils.isEmpty(url)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(url);
                TalentShareEntity talentShareEntity = new TalentShareEntity();
                // ShareEntity is an inner class, so it has to be created through a
                // TalentShareEntity instance.
                TalentShareEntity.ShareEntity stallShareEntity = talentShareEntity.new ShareEntity();
                stallShareEntity.rarPicture = jsonObject.optString("imgSrc");
                // optString returns an empty string, never null, for a missing key.
                String rawUrl = jsonObject.optString("link");
                String sid = "";
                if (UserCache.getCachedUser() != null){
                    sid = UserCache.getCachedUser().getMemberSid();
                }
                // A link containing this prefix is rebuilt with the current user's sid, or with an
                // empty sid when no user is cached.
                if(rawUrl.contains("https://app.retailer.example/cms/activity/laNEW_201904_rule.html?sid=")){
                    rawUrl = "https://app.retailer.example/cms/activity/laNEW_201904_rule.html?sid=" + sid;
                }
                stallShareEntity.url = rawUrl;
                stallShareEntity.title = jsonObject.optString("title");
                stallShareEntity.price = jsonObject.optString("price");
                stallShareEntity.desc = jsonObject.optString("desc");
                // Built from the fragment's launch url with title, price and imgSrc appended.
                // Example: url a.html?id=1, title T and price 9 give
                // a.html?id=1&title=T&price=9&imgSrc=… .
                stallShareEntity.copyLink =StringUtils.concat(this.url, "&title=" + stallShareEntity.title, "&price=" + stallShareEntity.price, "&imgSrc=" + stallShareEntity.rarPicture);
            if (stallShareEntity.rarPicture == null) {
                ToastUtils.showToast("请稍候再试");
                return;
            }
                ShareDetailDialog shareDetailDialog = new ShareDetailDialog(mActivity, stallShareEntity);
                shareDetailDialog.show(R.style.AnimBottom);
                shareDetailDialog.setCanceledOnTouchOutside(true);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            ToastUtils.showToast("请稍候再试");
        }
    }


    /**
     * Lets the scrollable container ask the WebView about its scroll state.
     */
    @Override
    public View getScrollableView() {
        return mWebView;
    }

    /**
     * Picks a source in priority order: the URL currently shown, then the launch url, then
     * htmlData; if all are empty, nothing loads. Before the first load getUrl is empty, so
     * initData loads the launch content, while a later pull-to-refresh reloads whatever page the
     * user has navigated to.
     */
    protected void loadWebContent() {
        String urlStr = "";
        if (mWebView != null) {
            urlStr = mWebView.getUrl();
        }
        mWebView.clearCache(true);
        if (!TextUtils.isEmpty(urlStr)) {
            mWebView.loadUrl(urlStr);
        } else if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(htmlData)) {
            // The inline HTML is loaded as text/html in UTF-8, with no base URL.
            mWebView.loadData(htmlData, "text/html", "UTF-8");
        }
    }

    /**
     * Null-checked so it can be called before binding or after the view is gone; it ends the
     * refresh header animation.
     */
    public void completeRefresh() {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View v, View header) {
        // A set RefreshChecker overrides the default, which allows a pull only when the page is at
        // the top, meaning scrollY of mWebView.getView() is 0.
        return refreshChecker != null
                ? refreshChecker.check() : mWebView.getView().getScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The header closes later, when onPageFinished calls completeRefresh.
        loadWebContent();
    }


    /**
     * Passing null restores the scroll-top default in checkCanDoRefresh.
     */
    public void setRefreshChecker(RefreshChecker refreshChecker) {
        this.refreshChecker = refreshChecker;
    }

    public void setFixedRefresh(boolean fixedRefresh) {
        this.fixedRefresh = fixedRefresh;
    }


    /**
     * Missing JSON keys become empty strings, which initData, loadWebContent and onReceivedTitle
     * treat the same as absent. A missing canRefresh defaults to true.
     */
    public static SMWebViewFragment newInstanceFromJson(JSONObject o) {
        SMWebViewFragment fragment = new SMWebViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, o.optString(EXTRA_TITLE));
        args.putString(EXTRA_URL, o.optString(EXTRA_URL));
        args.putString(EXTRA_HTML, o.optString(EXTRA_HTML));
        //是否可下拉刷新
        args.putBoolean(EXTRA_CAN_REFRESH, o.optBoolean(EXTRA_CAN_REFRESH, true));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves out empty values and never writes EXTRA_CAN_REFRESH, so refresh stays enabled.
     */
    public static SMWebViewFragment newInstance(String url, String title) {
        SMWebViewFragment fragment = new SMWebViewFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            args.putString(EXTRA_TITLE, title);
        }
        if (!TextUtils.isEmpty(url)) {
            args.putString(EXTRA_URL, url);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes canRefresh explicitly; false makes initData install an always-false checker.
     */
    public static SMWebViewFragment newInstanceWithRefresh(String url, String title, boolean canRefresh) {
        SMWebViewFragment fragment = new SMWebViewFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            args.putString(EXTRA_TITLE, title);
        }

        if (!TextUtils.isEmpty(url)) {
            args.putString(EXTRA_URL, url);
        }
        args.putBoolean(EXTRA_CAN_REFRESH, canRefresh);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Called from onPageFinished after the progress bar has been hidden.
     */
    public void setRefreshListener(BridgeWebView.PageListener listener) {
        this.refreshListener = listener;
    }

    /**
     * True when the page can move horizontally in either direction: 1 checks rightward, -1
     * leftward.
     */
    public boolean canWebViewScroll() {
        boolean canScroll = false;
        if (mWebView != null) {
            canScroll = mWebView.canScrollHorizontally(1 );
            if(!canScroll)
                canScroll = mWebView.canScrollHorizontally(-1 );
        }
        DebugLog.log("can scroll ",""+canScroll);
        return canScroll;
    }


    @Override
    public boolean onBackPressed() {
        // Returns true when the back press was consumed by going back in the WebView's history;
        // otherwise the base class decides.
        if (goBackEnabled && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Stops loading and destroys the WebView before super.onDestroy; the view must not be used
        // after destroy.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.destroy();
            AnalysysAgent.resetHybridModel(getContext(),mWebView);

        }
        super.onDestroy();
    }


    /**
     * Consulted on every pull gesture by checkCanDoRefresh; returning false blocks the pull.
     */
    public interface RefreshChecker {
        boolean check();
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Also changes the url used by the share-button and mall-page checks. If the view is not bound
     * yet, only the field changes.
     */
    public void setUrl(String url) {
        this.url = url;
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.loadUrl(url);
        }

    }

    public void setGoBackEnabled(boolean goBackEnabled) {
        this.goBackEnabled = goBackEnabled;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the current page for request code 1, and for 99 with result 98, but only when a
        // page has already been loaded.
        if (requestCode == 1) {
            if (mWebView != null && !TextUtils.isEmpty(mWebView.getOriginalUrl())) {
                mWebView.reload();
            }
        }

        if (requestCode == 99 && resultCode==98) {
            if (mWebView != null && !TextUtils.isEmpty(mWebView.getOriginalUrl())) {
                    mWebView.reload();
            }
        }
    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // For request code 1 in a WebViewActivity, retitles the screen, hides the countdown and
        // shows the share icon.
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (getActivity() instanceof WebViewActivity) {
                //标题显示为商品详情
                setTitle(R.string.good_detail);

                TitleHeaderBar headerBarLayout = ((WebViewActivity) getActivity()).getTitleHeaderBar();

                //隐藏倒计时
                headerBarLayout.setTimeCountGone();
                //显示分享按钮
                headerBarLayout.setCustomizedRightView(R.mipmap.share);
            }
        }
    }

    /**
     * Returns the launch or setUrl value, not the page currently shown.
     */
    public String getUrl(){
        return url;
    }
    /**
     * The same always-false checker that initData installs when canRefresh is false; pulling stays
     * blocked until setRefreshChecker is called again.
     */
    private void disableRefresh() {
        setRefreshChecker(new RefreshChecker() {
            @Override
            public boolean check() {
                return false;
            }
        });
    }
    @Subscribe
    public void onEvent(GoodsEvent event) {
       // Any GoodsEvent turns off pull-to-refresh for this fragment.
       disableRefresh();
    }

    /**
     * Fades alpha from 1 to 0 over one second while pushing progress from startValue up to 100,
     * then zeroes and hides the bar and clears progressCompleted. Example: with startValue 40, a
     * fraction of 0.5 shows 0.5*(100-40)+40 = 70.
     */
    private void fadeOutProgress(int startValue){
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar,"alpha",1f,0f);//透明度
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());//先动画快后动画慢
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float fraction = valueAnimator.getAnimatedFraction();
                progressBar.setProgress((int) (fraction * (100 - startValue) + startValue));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressCompleted = false;
            }
        });
        animator.start();
    }

    /**
     * Tweens from the bar's current value to end over 50 ms. Example: with the bar at 30, a report
     * of 60 animates from 30 to 60.
     */
    private void animateProgress(int end){
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar,"progress",progressBar.getProgress(),end);
            animator.setDuration(50);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();

    }

}
