/*
 * Hosts the root fragment and owns the push helper for the life of the screen. initData starts the
 * helper and onDestroy releases it. Activity results go to the helper first and are then passed
 * down the whole fragment tree.
 */
package com.beltatro.android_m.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.di.AppComponent;
import app.push.PushHelper;

import com.beltatro.android_m.core.TitleBaseActivity;

import java.util.List;

/**
 * 主界面: hosts MainFragment (the five tabs). Declared singleTask: every path that starts it again
 * (splash, guide, advert, login) returns to this one instance, which ActivityStack keeps when it
 * finishes the others. Back presses go to the fragments (MainFragment always consumes them).
 */
public class MainActivity extends TitleBaseActivity {

    /**
     * Taken from the AppComponent in setupActivityComponent, then used by initData,
     * onActivityResult and onDestroy.
     */
    private PushHelper mPushHelper;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mPushHelper = appComponent.providePushHelper();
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
        hideTitleBar();
        // After recreation the framework has restored MainFragment; it is loaded only once.
        if (savedInstanceState == null) {
            loadRootFragment(MainFragment.newInstance());
        }
    }

    @Override
    protected void initData() {
        // The app is up: push registration (Xiaomi, Huawei or Getui) starts with this screen.
        mPushHelper.init(this);
    }

    @Override
    protected void onDestroy() {
        // Released before the superclass teardown, pairing with the init in initData.
        mPushHelper.release();
        super.onDestroy();
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens opened from the tabs are started from this activity (private messages 8, login
        // 1), so their results arrive here and are handed to the fragments, tabs included; the push
        // helper takes the result of Huawei's error resolution, which it started from this activity.
        mPushHelper.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, whatever its request code, after the push helper
        // has seen it.
        dispatchActivityResult(getSupportFragmentManager(), requestCode, resultCode, data);
    }

    private void dispatchActivityResult(FragmentManager fragmentManager, int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // A manager that reports no list has nothing to dispatch.
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            // Null entries and fragments no longer added are skipped, together with their
            // children.
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                // Recursing into each child manager reaches nested fragments at any depth. A
                // parent always gets the result before its children.
                dispatchActivityResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
        }
    }
}
