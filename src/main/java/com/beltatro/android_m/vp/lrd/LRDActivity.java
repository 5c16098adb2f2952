/*
 * Drives the login page. The phone field keeps the code widget told of the current number, and the
 * login button checks both inputs before handing them to the presenter. onLoginSuccess and
 * onDestroy close out the page. The presenter is set by inject in setupActivityComponent, and the
 * click handler uses it without a null check.
 */
package com.beltatro.android_m.vp.lrd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.di.AppComponent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.AppConfig;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.widget.validateviw.GetValidate;

import util.PrefUtils;

/**
 * 登录、注册、忘记密码页面 (ActivityStack.openLRD): the page type comes under the key "" (0 =
 * login, the only type any caller opens) and "from" tells where it was opened from. Login is by
 * mobile number and SMS code; on success the member is cached, the caller gets RESULT_OK and, when
 * opened with from "0" (no main screen left behind it), the main screen opens.
 */
public class LRDActivity extends TitleBaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Passed unchanged to every setPhoneListener call; this page uses it nowhere else.
     */
    private int type;
    /**
     * Null when the intent carries no from extra. Only the exact string "0" triggers the
     * main-screen launch.
     */
    private String from;

    private EditText mPhone;
    private GetValidate mValidate;
    private Button mLogin;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lrd;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        type = intent.getIntExtra("", 0);
        from = intent.getStringExtra("from");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle(R.string.login_title);
        mPhone = (EditText) findViewById(R.id.et_login_phone);
        mValidate = (GetValidate) findViewById(R.id.et_findpwd_validate_code);
        mLogin = (Button) findViewById(R.id.btn_login);

        // The code request takes the number as typed; GetValidate stores the number it sent a
        // code to under "user_login_phone", which fills the field next time.
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-registers the widget with the trimmed number, so the widget always
                // holds what the field shows. An empty field passes an empty string.
                mValidate.setPhoneListener(LRDActivity.this, s.toString().trim(), type, "");
            }
        });
        // The watcher is added before this setText, so restoring the saved number also passes it
        // to the widget through afterTextChanged.
        mPhone.setText(PrefUtils.getString(this, "user_login_phone", ""));
        mValidate.setPhoneListener(this, mPhone.getText().toString().trim(), type, "");

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString().trim();
                String code = mValidate.getValidateString();
                // The checks run in order: an empty number is reported before an empty code. The
                // presenter is called only when both are present, and the code is not trimmed
                // here.
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.Login_empty_phone));
                } else if (TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.login_code_empty));
                } else {
                    mPresenter.login(phone, code);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    public void onLoginSuccess() {
        // The constant comes first, so a null from simply compares unequal.
        if ("0".equals(from)) {
            ActivityStack.launchActivity(this, MainActivity.class);
        }
        // The result is set before finish, so the caller's onActivityResult sees RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running is kept under "Login", so a reopened page resumes the wait.
        if (mValidate.getTime() < 120) {
            AppConfig.switchValues.put("Login", mValidate.getTime());
        }
        // unRegister runs on every destroy, whether or not the countdown was stored.
        mValidate.unRegister();
        super.onDestroy();
    }
}
