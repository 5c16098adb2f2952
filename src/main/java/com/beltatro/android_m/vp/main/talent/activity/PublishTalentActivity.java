/*
 * Hosts a single root fragment for publishing, chosen by the intent's "type" extra: picture
 * selection for single or multi pick, or label adding for a PicAndLabelEntity passed under
 * ActivityStack.PARCELABLE_KEY. initIntentParams must run before initViews, because initViews
 * switches on the stored type.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.talent.fragment.TalentAddLabelFragment;
import com.beltatro.android_m.vp.main.talent.fragment.TalentPicSelectedFragment;

import app.di.AppComponent;

/**
 * -----------------------------------------------------------------<br>
 * 发布页面，管理标签页面 图片选取页面
 * -----------------------------------------------------------------<br>
 */
public class PublishTalentActivity extends TitleBaseActivity {
    public final static int TYPE_PICK = 0;
    public final static int TYPE_PREVIEW = 1;
    /**
     * 多选模式
     */
    public final static int TYPE_PICK_MULTI = 2;

    /**
     * 添加标签
     */
    public final static int TYPE_LABEL = 3;

    private PicAndLabelEntity picAndLabel;

    /**
     * The default of 1 keeps the title header visible until setTitleStyle(0) is called.
     */
    private int titleStyle = 1;

    private int type = 0;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing extra gives -1, which, like TYPE_PREVIEW, matches no case in initViews, so no
        // fragment is loaded.
        type = intent.getIntExtra("type", -1);
        picAndLabel = intent.getParcelableExtra(ActivityStack.PARCELABLE_KEY);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // TYPE_PICK and TYPE_PICK_MULTI load the same fragment and pass the type on to it.
        switch (type) {
            case TYPE_PICK:
                loadRootFragment(TalentPicSelectedFragment.newInstance(type));
                break;
            case TYPE_PICK_MULTI:
                loadRootFragment(TalentPicSelectedFragment.newInstance(type));
                break;
            case TYPE_LABEL:
                loadRootFragment(TalentAddLabelFragment.newInstance(picAndLabel, type));
                break;
            default:
        }
    }

    @Override
    protected void initData() {

    }

    public void setTitleStyle(int titleStyle) {
        this.titleStyle = titleStyle;
        // Called only for its side effect of setting header visibility: 0 hides the header and any
        // other value shows it; the returned value is ignored.
        getTitleBarStyle();
    }

    @Override
    protected int getTitleBarStyle() {
        if (titleStyle == 0) {
            getTitleHeaderBar().setVisibility(View.GONE);
        } else {
            getTitleHeaderBar().setVisibility(View.VISIBLE);
        }
        return 6;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
