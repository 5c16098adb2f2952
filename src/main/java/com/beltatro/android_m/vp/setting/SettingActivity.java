/*
 * Hosts one of three root fragments chosen by the integer extra open_type. Value 0 shows the
 * settings list under a title, 1 shows the personal-info fragment (also kept in personalFragment),
 * and 2 shows the safety check-out fragment. Fragment changes use horizontal transitions, and a
 * child can tell the activity to swallow the back key.
 */
package com.beltatro.android_m.vp.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.di.AppComponent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SettingActivity extends TitleBaseActivity {

    /**
     * Read in initIntentParams and 0 when the extra is absent; any value other than 0, 1 or 2
     * loads no root fragment.
     */
    int openType;
    PersonalFragment personalFragment;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initIntentParams(Intent intent) {
        openType = intent.getIntExtra("open_type", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        switch (openType){
            case 0:
                setHeaderTitle(R.string.setting);
                loadRootFragment(SettingFragment.newInstance());
                break;
            case 1:
                personalFragment = PersonalFragment.newInstance();
                loadRootFragment(personalFragment);
                break;
            case 2:
                loadRootFragment(SafetyCheckOutFragment.newInstance());
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public void hideLeftImage(){
        getTitleHeaderBar().getLeftImageView().setVisibility(View.GONE);
    }


    /**
     * While true, onKeyDown consumes the back key so the activity does not go back; changed only
     * through setBackBlocked.
     */
    private boolean backBlocked;

    public void setBackBlocked(boolean backBlocked) {
        this.backBlocked = backBlocked;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns true without calling super while blocked; otherwise the default back
            // handling runs.
            return backBlocked ? backBlocked : super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
