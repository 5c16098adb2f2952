/*
 * A titled test screen on TitleBaseActivity that loads one SampleFragment, created with argument
 * 1, as its root fragment. The base class drives the overridden hooks, and most of them are left
 * empty here.
 */
package com.beltatro.android_m;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.di.AppComponent;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.vp.user.SampleFragment;

public class SampleFragmentActivity extends TitleBaseActivity {


    private Handler handler;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Takes the shared Handler from the injected AppComponent.
        handler = appComponent.provideHandler();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("测试Fragment");

        loadRootFragment(SampleFragment.newInstance(1));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void retry() {
        // Retrying only switches the screen back to its content view and reloads no data.
        showActContent();
    }

}
