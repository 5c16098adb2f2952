package com.beltatro.android_m.vp.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;

import app.di.AppComponent;

public class PrivateMsgActivity extends TitleBaseActivity {

    @BindView(R.id.fl_msg)
    FrameLayout mContainer;

    private PopupWindow popupWindow;
    private PrivateMsgFragment msgFragment;
    private PrivateMsgMainFragment mainFragment;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        loadRootFragment(msgFragment);
    }

    @Override
    protected void initIntentParams(Intent intent) {
        Parcelable msg = intent.getParcelableExtra("msg");
        if (msg != null && msg instanceof WrapMsgCountEntity) {
            PG.convertParcelable(((WrapMsgCountEntity) msg));
        }

        msgFragment = PrivateMsgFragment.newInstance();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privatemsg;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

}
