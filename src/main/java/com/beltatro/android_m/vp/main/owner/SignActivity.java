/*
 * Drives the sign-in page through two presenter calls. loadSignDates fills the calendar grid and
 * sets the button, and loadTodaySign signs today in. The presenter reports back through the shared
 * user view interface: hideSignLoading marks success and showSignLoading re-enables the button.
 * The other callbacks of that interface do nothing here. The adapter holds the month's state:
 * whether today is signed and how many days are.
 */
package com.beltatro.android_m.vp.main.owner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.AppComponent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.SignCalendarAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.CustomGridView;

import java.util.Calendar;
import java.util.List;

import butterknife.BindView;

/**
 * 签到: shows this month's sign calendar and signs today in.
 */
public class SignActivity extends TitleBaseActivity<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.show_year)
    TextView show;
    @BindView(R.id.myDate)
    CustomGridView myDate;
    @BindView(R.id.sign)
    Button sign;
    @BindView(R.id.ll_parent)
    LinearLayout mPrent;

    /**
     * Null until showSignDates runs, and replaced rather than updated on every load of the month.
     */
    private SignCalendarAdapter adapter;

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The shared user component is built with this activity as the view, so this screen
        // receives UserPresenter's callbacks.
        DaggerUserComponent.builder()
                .applicationComponent(appComponent)
                .fragmentModule(new UserModule(this))
                .build()
                .injectSignActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initIntentParams(Intent intent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle("签到");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 makes January read 1月. Year and month come from
        // the device clock when the page opens.
        show.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        // Enabled once the month has loaded and today is not signed yet.
        sign.setEnabled(false);
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left enabled until the sign succeeds: a refused sign (UserPresenter.loadTodaySign
                // only shows the message) must leave the button usable.
                mPresenter.loadTodaySign();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadSignDates();
    }

    @Override
    public void showSignDates(List<SignDateEntity> signList) {
        // A new adapter is built from the list each time, so the grid matches the latest server
        // answer.
        adapter = new SignCalendarAdapter(this, signList);
        myDate.setAdapter(adapter);
        // Both branches settle the button. After a load it reads 已签到 and is disabled when today is
        // already signed, and reads 签到 and is enabled otherwise.
        if (adapter.isTodaySigned()) {
            showSigned();
        } else {
            sign.setText("签到");
            sign.setEnabled(true);
        }
    }

    /**
     * Today's sign succeeded: mark it in the calendar and disable the button.
     */
    @Override
    public void hideSignLoading() {
        // Without a loaded calendar there is nothing to mark or count, so the success message is
        // skipped, but the button still switches to signed.
        if (adapter != null) {
            adapter.markTodaySigned();
            showMessage("签到成功，本月已签到" + adapter.getSignedCount() + "天");
        }
        showSigned();
    }

    /**
     * Called after a failed request, so the user can try again.
     */
    @Override
    public void showSignLoading() {
        sign.setEnabled(true);
    }

    /**
     * Used both when the month shows today as signed and after a successful sign, so the button
     * cannot send a second sign.
     */
    private void showSigned() {
        sign.setText("已签到");
        sign.setEnabled(false);
    }

    /**
     * Left empty: this screen learns of sign results through hideSignLoading and showSignLoading
     * instead.
     */
    @Override
    public void onSignSuccess() {
    }

    @Override
    public void onSignError() {
    }

    @Override
    public void showUserInfo(UserEntity entity) {
    }

    @Override
    public void showSaveUserInfoResult(SaveUserInfoEntity o) {
    }

    @Override
    public void showUploadPicResult(PersonalUploadPicEntity o) {
    }

    @Override
    public void showUsers(List<User> users, boolean isClear) {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void pauseLoadMore() {
    }
}
