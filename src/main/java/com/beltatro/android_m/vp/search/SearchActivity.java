/*
 * Hosts a single SearchFragment with the title header hidden, and picks the fragment's starting
 * mode from intent extras. The extras follow a fixed priority: mall, then category sid, then
 * talent, then keyword, else a plain search. The activity stays registered on the default EventBus
 * from initViews until onDestroy.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.di.AppComponent;
import app.holder.CountHolder;
import app.push.PushHelper;
import app.push.PushMessage;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.Mall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends TitleBaseActivity {
    private Mall mall;
    private String categorySid;
    private String keyword;
    private String talent;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        mall = intent.getParcelableExtra("mall");
        categorySid = intent.getStringExtra("categorySid");
        keyword = intent.getStringExtra(SearchFragment.EXTRA_KEYWORD);
        // A push message is parsed from the same intent only to log its content; it does not
        // change which search opens.
        PushMessage msg = PushHelper.getInstance().parseMessage(intent);
        if (msg != null){
            String content = msg.getContent();
            if (!TextUtils.isEmpty(content)) {
                Log.i(TAG, content);
            }
        }
        talent = intent.getStringExtra("talent");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getTitleHeaderBar().setVisibility(View.GONE);

        // Only the first matching extra is used; an intent with both a categorySid and a keyword
        // opens the category search, and the keyword never reaches the fragment.
        if (mall != null) {
            loadRootFragment(SearchFragment.newInstanceWithMall(mall));

        } else if (!TextUtils.isEmpty(categorySid)) {
            loadRootFragment(SearchFragment.newInstanceWithExtra(SearchFragment.EXTRA_CATEGORY_SID, categorySid));

        } else if (!TextUtils.isEmpty(talent)) {
            loadRootFragment(SearchFragment.newInstanceWithExtra("talent", talent));

        } else if (!TextUtils.isEmpty(keyword)) {
            loadRootFragment(SearchFragment.newInstanceWithExtra(SearchFragment.EXTRA_KEYWORD, keyword));

        } else {
            loadRootFragment(SearchFragment.newInstance());
        }

        setTrackScreen(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return 5;
    }

    @Subscribe
    public void onEvent(CountHolder countHolder) {

    }

    /**
     * With a category sid the activity is finished and super still runs afterwards; without one
     * only the default back handling applies.
     */
    @Override
    public void onBackPressedSupport() {
        if (!TextUtils.isEmpty(categorySid)) {
            finish();
        }
        super.onBackPressedSupport();
    }
}
