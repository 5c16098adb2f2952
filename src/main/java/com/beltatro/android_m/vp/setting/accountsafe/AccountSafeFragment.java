/*
 * Shows the account-safety screen. It fills the phone field from the cached user, and a tap on the
 * update-phone row pushes SafetyCheckOutFragment for a result. The title is set in onResume and
 * set again when that child returns with request code 1, so it goes back to the account-safety
 * text after the child sets its own.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.AppComponent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.utils.UserCache;

/**
 * 账户安全
 */

public class AccountSafeFragment extends AppBaseFragment {

    /**
     * Tags the SafetyCheckOutFragment launch so onFragmentResult can tell its return apart; any
     * other request code leaves the title untouched.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.tv_user_phone)
    TextView mPhone;

    public static AccountSafeFragment newInstance() {
        Bundle args = new Bundle();
        AccountSafeFragment fragment = new AccountSafeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // A null or empty mobile both take the else branch, which clears the field.
        if (!TextUtils.isEmpty(UserCache.getCachedUser().mobile)) {
            mPhone.setText(UserCache.getCachedUser().mobile);
        } else {
            mPhone.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accountsafe;
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.account_safe);
    }

    /**
     * Clicks arrive through the view binding's debouncing listener. The base onClick runs first,
     * and ids other than the update row fall through as no-ops.
     */
    @OnClick({R.id.rl_update_phone})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_update_phone:
                /*更新手机*/
                startForResult(SafetyCheckOutFragment.newInstance(), REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //返回事件
        if (requestCode == REQUEST_CODE) {
            setTitle(R.string.account_safe);
        }
    }

}
