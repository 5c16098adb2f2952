/*
 * Sets up a title-bar screen. The window background is made transparent while intent parameters
 * are handled. The header gets the brand_name title and a permission_ensure text on the right,
 * whose click handler does nothing. Injection and data loading are left empty, and 0 is returned
 * as the layout id.
 */
package com.beltatro.android_m.vp.main.owner.publishshare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.di.AppComponent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;

public class BrandsActivity extends TitleBaseActivity {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle(getResources().getString(R.string.brand_name));
        TextView rightTextVeiw = getTitleHeaderBar().getRightTextVeiw();
        rightTextVeiw.setText(getResources().getString(R.string.permission_ensure));
        rightTextVeiw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
