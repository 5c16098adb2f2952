/*
 * Binds a new phone number to the account. Each change to the typed number is fed to GetValidate
 * so a code can be sent to it. The user then enters the code and taps next, which asks the
 * injected UserPresenter to bind the new number against the old one passed in the arguments. The
 * presenter's onSignError callback switches to the success layout, clears the cached user, saves
 * the new number in preferences, and calls setBackBlocked(true) on SettingActivity. Confirm then
 * finishes MainActivity and SettingActivity and calls ActivityStack.openLRD.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.AppComponent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.setting.SettingActivity;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.validateviw.GetValidate;

import util.PrefUtils;

import java.util.List;

/**
 * 绑定手机：设置新手机
 */

public class SetNewPhoneFragment extends AppBaseFragment<UserPresenter> implements UserContract.UserView {

    @BindView(R.id.ll_setnewphone_layout)
    LinearLayout mSetNewPhoneLayout;

    @BindView(R.id.et_newphone)
    EditText mNewPhone;

    @BindView(R.id.et_setphone_validate_code)
    GetValidate mGetValidate;

    @BindView(R.id.btn_setphone_next)
    Button mNext;

    @BindView(R.id.set_phone_success_layout)
    LinearLayout mSuccessLayout;

    @BindView(R.id.tv_set_newphone)
    TextView mShowNewPhone;

    @BindView(R.id.btn_setphone_confirm)
    Button mConfirm;

    /**
     * Number being replaced; it is read from the arguments in initData and sent as the second
     * bindAccount argument.
     */
    private String oldMobile;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .applicationComponent(appComponent)
                .fragmentModule(new UserModule(this))
                .build()
                .injectSetNewPhoneFragment(this);
    }

    /**
     * initData reads the "oldMobile" key back; a fragment built without this factory would have no
     * arguments to read.
     */
    public static SetNewPhoneFragment newInstance(String oldMobile) {
        SetNewPhoneFragment fragment = new SetNewPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("oldMobile", oldMobile);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Confirm routes to this fragment's onClick, while next is wired by the view binding, so
        // both reach the same switch.
        mConfirm.setOnClickListener(this);
        mGetValidate.unRegister();
        mNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-registers the sender with the current text on every keystroke, partial
                // numbers included; typing "138" registers three times, the last with "138".
                mGetValidate.setPhoneListener(getActivity(), s.toString(), 1, "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mGetValidate.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next turns red and clickable as soon as the code field has text, and grey and
                // unclickable when the field is emptied.
                if (!TextUtils.isEmpty(s.toString())) {
                    mNext.setClickable(true);
                    mNext.setBackgroundResource(R.drawable.shape_rectangle_red);
                } else {
                    mNext.setBackgroundResource(R.drawable.shape_rectangle_b5b5b7_corner);
                    mNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Focus starts on the new-number field, the value the code sender is registered with.
        showSoftInput(mNewPhone);
    }

    @Override
    protected void initData() {
        // Returns null if the key is absent, and that null is passed to bindAccount as is.
        oldMobile = getArguments().getString("oldMobile");
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_newphone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onSignError sets bindSuccess and calls this method directly, so the title switches to
        // the success text without a real lifecycle resume.
        if (bindSuccess) {
            setTitle(R.string.bind_new_phone_success);
        } else {
            setTitle(R.string.bind_new_phone);
        }
    }

    /**
     * False until onSignError runs, and never reset, so every later resume keeps the success
     * title.
     */
    private boolean bindSuccess;

    @OnClick(R.id.btn_setphone_next)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Runs for every click, confirm included, before the switch.
        hideSoftInput();
        switch (view.getId()) {
            case R.id.btn_setphone_next:
                // Only the code is checked here; the number is trimmed and sent as typed.
                if (TextUtils.isEmpty(mGetValidate.getValidateString())) {
                    showMessage(ResourceUtils.getString(R.string.phone_code_empty));
                } else {
                    // Argument order is new number, old number, code; the outcome comes back
                    // through the UserView callbacks.
                    mPresenter.bindAccount(mNewPhone.getText().toString().trim(), oldMobile, mGetValidate.getValidateString());
                }
                break;
            case R.id.btn_setphone_confirm:
                // MainActivity is finished before openLRD runs, and SettingActivity, the host that
                // the casts in onSignError require, is finished after it.
                ActivityStack.finishActivityOfClass(MainActivity.class);
                ActivityStack.openLRD(getActivity(), 0, "0");
                ActivityStack.finishActivityOfClass(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserInfo(UserEntity returnobj) {

    }

    @Override
    public void showSignDates(List<SignDateEntity> returnobj) {

    }

    @Override
    public void showSignLoading() {

    }

    @Override
    public void hideSignLoading() {

    }

    @Override
    public void onSignSuccess() {

    }

    @Override
    public void onSignError() {
        // Shows the result screen: hides the form, refreshes the title through onResume, and swaps
        // in the success layout. The host must be SettingActivity, or the two casts at the end
        // throw ClassCastException.
        mGetValidate.unRegister();
        bindSuccess = true;
        mSetNewPhoneLayout.setVisibility(View.GONE);
        onResume();
        // The local user is dropped, then the trimmed text still in mNewPhone is both shown and
        // saved under "user_login_phone".
        UserCache.clearLocalUser();
        mShowNewPhone.setText(ResourceUtils.getStringFormatted(R.string.new_phone, mNewPhone.getText().toString().trim()));
        PrefUtils.saveString(getActivity(),"user_login_phone",mNewPhone.getText().toString().trim());
        mSuccessLayout.setVisibility(View.VISIBLE);
        ((SettingActivity) getActivity()).hideLeftImage();
        ((SettingActivity) getActivity()).setBackBlocked(true);
    }

    @Override
    public void showSaveUserInfoResult(SaveUserInfoEntity result) {

    }

    @Override
    public void showUploadPicResult(PersonalUploadPicEntity result) {

    }

    @Override
    public void showUsers(List<User> userList, boolean loadMore) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void pauseLoadMore() {

    }
}
