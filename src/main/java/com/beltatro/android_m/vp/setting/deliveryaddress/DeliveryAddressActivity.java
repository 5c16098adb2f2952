/*
 * Host activity with no layout of its own, since getLayoutId returns 0. It loads
 * DeliveryAddressFragment as its root fragment and turns screen tracking off. It also turns off
 * fragment transition animation by returning DefaultNoAnimator. The fragment reads its mode flags
 * from this activity's intent.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Intent;
import android.os.Bundle;

import com.beltatro.android_m.core.TitleBaseActivity;

import app.di.AppComponent;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class DeliveryAddressActivity extends TitleBaseActivity<DeliveryAddressPresenter> {
    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The fragment gets no arguments, so its behaviour depends only on the extras of the
        // intent that started this activity.
        loadRootFragment(DeliveryAddressFragment.newInstance());
        setTrackScreen(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }
}
