/*
 * Full-screen host for CategoryFragment. The URL comes from the "url" intent extra, and both the
 * title header and the title bar are hidden. A root fragment is loaded only when that extra is
 * present, so without it the activity shows no fragment.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.di.AppComponent;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.vp.main.home.CategoryFragment;

public class CategoryActivity extends TitleBaseActivity {
    private String categoryUrl;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        categoryUrl = intent.getStringExtra("url");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setVisibility(View.GONE);

        if (categoryUrl != null) {
            loadRootFragment(CategoryFragment.newInstance(categoryUrl));
        }
    }

    @Override
    protected void initData() {
        hideTitleBar();
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }
}
