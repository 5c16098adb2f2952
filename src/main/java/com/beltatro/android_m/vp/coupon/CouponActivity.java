package com.beltatro.android_m.vp.coupon;

import android.content.Intent;
import android.os.Bundle;

import com.beltatro.android_m.core.TitleBaseActivity;

import app.di2.AppComponent;

/**
 * 我的优惠券. Opened by ActivityStack.openCoupon without extras; the screen holds only its title
 * bar and the base content container.
 */
public class CouponActivity extends TitleBaseActivity {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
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
        setHeaderTitle("我的优惠券");
    }

    @Override
    protected void initData() {
    }
}
