/*
 * Hosts an SMWebViewFragment built from intent extras, which are packed into a JSON object and
 * loaded as the root fragment. It also shows a title in the header bar. On every resume it may
 * schedule a rate prompt on a Handler: this happens when the "key" extra is "success" and the
 * trimmed app version differs from the one saved in preferences. It registers with EventBus in
 * initViews and unregisters in onDestroy, where it also drops pending Handler posts. While
 * registered, a LogoutEvent2 closes the activity if it was opened with
 * ApiConstants.CLOSE_ON_LOGOUT_URL.
 */
package com.beltatro.android_m.vp.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import app.di.ApiConstants;
import app.di.AppComponent;
import app.holder.LogoutEvent2;
import app.util.AppVersionUtils;
import util.PrefUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.TitleHeaderBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends TitleBaseActivity {

    SMWebViewFragment webViewFragment;
    private String url;
    private String title;
    private String extraHtml;
    private boolean canRefresh;

    private String key;
    private Handler handler;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        extraHtml = intent.getStringExtra("extra_html");
        // When the extra is absent, canRefresh defaults to true.
        canRefresh = intent.getBooleanExtra("canRefresh", true);
        key = intent.getStringExtra("key");

        // maybeShowRateDialog posts to this handler and onDestroy clears it, so both dereference
        // it.
        handler = new Handler();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration is needed for the @Subscribe LogoutEvent2 handler, and it is balanced by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        JSONObject params = new JSONObject();
        try {
            // Null or empty strings are left out of the JSON, but canRefresh is always put. If a
            // JSONException occurs, the fragment is still built from whatever keys were added.
            if (!TextUtils.isEmpty(url)) {
                params.put("url", url);
            }
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            if (!TextUtils.isEmpty(extraHtml)) {
                params.put("extra_html", extraHtml);
            }
            params.put("canRefresh", canRefresh);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // onActivityResult and getCurrentUrl both call into this field, so they depend on this
        // assignment having run.
        webViewFragment = SMWebViewFragment.newInstanceFromJson(params);
        loadRootFragment(webViewFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so the prompt comes back on each resume until the positive
        // button saves the version.
        maybeShowRateDialog();
    }

    private void maybeShowRateDialog() {
        // Dots become underscores and only the first five characters are kept, so "2.3.1" and
        // "2.3.15" both yield "2_3_1"; a version name shorter than five characters is kept whole.
        final String versionName = AppVersionUtils.getVersionName(AppLike.getContext()).replace(".", "_");
        final String version = versionName.substring(0, Math.min(5, versionName.length()));
        // Only the positive button writes this preference, so declining leaves the stored and
        // current versions different.
        String currentVersion = PrefUtils.getString(WebViewActivity.this, "key_version", "");

        // Writing key != null before equals avoids a null dereference. The prompt appears only
        // when key is "success" and the current version has not been recorded.
        if (key != null && key.equals("success") && !version.equals(currentVersion)) {
            // The dialog appears 3000 ms later. onDestroy removes this runnable, so it does not
            // fire on a destroyed activity.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    builder.setTitle("给个好评/吐槽一下");
                    // Because the dialog is not cancelable, it closes only through one of its two
                    // buttons.
                    builder.setCancelable(false);
                    builder.setPositiveButton("现在就去", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An empty pkgName means openMarket sets no target package on the
                            // market intent.
                            openMarket("com.beltatro.android_m", "");
                            dialog.dismiss();

                            // 确定的时候更新
                            PrefUtils.saveString(WebViewActivity.this, "key_version", version);
                        }
                    });
                    builder.setNegativeButton("残忍拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing without saving the version makes the prompt return on the
                            // next qualifying resume.
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }, 3000);
        }
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }
    }

    /**
     * Besides updating the header, this stores the title and reports the screen under it to
     * TrackerUtils.
     */
    public void updateTitle(String title) {
        TrackerUtils.trackScreen("WebViewActivity", title);
        this.title = title;
        setHeaderTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending callback and message, including the delayed
        // rate-dialog runnable.
        handler.removeCallbacksAndMessages(null);
    }

    public TitleHeaderBar titleBar() {
        return getTitleHeaderBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the hosted web fragment after the activity's own handling.
        webViewFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent2 event) {
        // Only an activity opened with exactly this URL closes on logout. A null url never
        // matches.
        if (url != null && url.equals(ApiConstants.CLOSE_ON_LOGOUT_URL)) {
            finish();
        }
    }


    /**
     * 获取当前页面的 Url
     */
    public String getCurrentUrl() {
        return webViewFragment.getUrl();
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }


    /**
     * 调用市场
     *
     * @param appId   应用市场的应用ID
     * @param pkgName 跳转包名，为空或空字符串则不指定
     */
    private void openMarket(String appId, String pkgName) {
        try {
            // An empty or null appId skips the launch entirely.
            if (!TextUtils.isEmpty(appId)) {
                Uri uri = Uri.parse("market://details?id=" + appId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(pkgName)) {
                    intent.setPackage(pkgName);
                }
                // The intent is launched with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
