/*
 * Hosts the goods search screen. It reads the search type from the launching intent, hides the
 * title bar, and loads a TalentSearchGoodsFragemnt built with that type as its root fragment.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;

import app.di.AppComponent;

public class TalentSearchGoodsActivity extends TitleBaseActivity {


    int searchType;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing "type" extra leaves searchType at -1, and that value is passed down to the
        // search fragment and its children.
        searchType = intent.getIntExtra("type",-1);
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        getTitleHeaderBar().setVisibility(View.GONE);
        TalentSearchGoodsFragemnt fragemnt =   TalentSearchGoodsFragemnt.newInstance(searchType);
            loadRootFragment(fragemnt);
        setTrackScreen(false);
    }

    @Override
    protected void initData() {

    }
}
