/*
 * Verifies the user with an SMS code before a phone change. It shows the cached mobile, lets
 * GetValidate send a code to it, and enables the next button once the code field has text. Next
 * sends the mobile and code to the injected UserPresenter, which answers through the
 * UserContract.UserView callbacks. Of those callbacks only onSignSuccess acts here: it opens
 * SetNewPhoneFragment for a result. On view teardown, a getTime value below 120 is saved to
 * AppConfig.switchValues and the code sender is unregistered.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import app.di.AppComponent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.AppConfig;
import com.beltatro.android_m.utils.KeyboardUtils;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.validateviw.GetValidate;

import java.util.List;

/**
 * 安全验证
 */

public class SafetyCheckOutFragment extends AppBaseFragment<UserPresenter> implements UserContract.UserView {

    /**
     * Request code for SetNewPhoneFragment; onFragmentResult restores this screen's title only
     * when that child returns.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.tv_set_phone)
    TextView mSetPhone;

    @BindView(R.id.et_safety_validate_code)
    GetValidate mValidate;

    @BindView(R.id.btn_safety_next)
    Button mNext;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a user component around this view so the presenter's callbacks land here, and
        // fills mPresenter, which onClick relies on.
        DaggerUserComponent.builder()
                .applicationComponent(appComponent)
                .fragmentModule(new UserModule(this))
                .build()
                .injectSafetyCheckOutFragment(this);

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Set before the login check, so the button has a listener in both branches; the watcher
        // that toggles it is attached only when logged in.
        mNext.setOnClickListener(this);
        // A logged-out user is sent to settings, and none of the prompt, code sender or watcher
        // setup below runs.
        if (!UserCache.isLoggedIn()) {
            ActivityStack.openSettings(getActivity(), 0);
        } else {
            // Without a cached mobile the prompt stays unset and no sender is registered, though
            // the watcher below is still attached.
            if (!TextUtils.isEmpty(UserCache.getCachedUser().mobile)) {
                mSetPhone.setText(ResourceUtils.getStringFormatted(R.string.please_input_receive_xx_phone_code,
                        UserCache.getCachedUser().mobile));
                mValidate.setPhoneListener(getActivity(), UserCache.getCachedUser().mobile,  1,"");
            }
            mValidate.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any character turns next red and clickable; deleting the last one, e.g.
                    // going from "1" to "", greys it and makes it unclickable again.
                    if (!TextUtils.isEmpty(s.toString())) {
                        mNext.setClickable(true);
                        mNext.setBackgroundResource(R.drawable.shape_rectangle_red);
                    } else {
                        mNext.setClickable(false);
                        mNext.setBackgroundResource(R.drawable.shape_rectangle_b5b5b7_corner);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safetycheckout;
    }

    public static SafetyCheckOutFragment newInstance() {
        SafetyCheckOutFragment fragment = new SafetyCheckOutFragment();
        return fragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_safety_next:
                /*验证*/
                hideSoftInput();
                // An empty code shows a message instead of calling the presenter.
                if (TextUtils.isEmpty(mValidate.getValidateString())) {
                    showMessage(ResourceUtils.getString(R.string.phone_code_empty));
                } else {
                    // The screen does not change here; the result comes back later through
                    // onSignSuccess.
                    mPresenter.modifyPassword(UserCache.getCachedUser().mobile,mValidate.getValidateString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the keyboard on the code field on every resume; onPause hides it again before the
        // base pause runs.
        KeyboardUtils.showKeyboard(mValidate.getEditText(),getActivity());
        setTitle(R.string.safety_checkout);
    }

    @Override
    public void onPause() {
        hideSoftInput();
        super.onPause();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //返回事件
        if (requestCode == REQUEST_CODE) {
            setTitle(R.string.safety_checkout);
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
        // Unregisters the code sender before pushing the next screen; onDestroyView unregisters it
        // a second time later.
        mValidate.unRegister();
        // The cached mobile becomes the old number that SetNewPhoneFragment sends with its
        // bindAccount request.
        startForResult(SetNewPhoneFragment.newInstance(UserCache.getCachedUser().mobile), REQUEST_CODE);
    }

    @Override
    public void onSignError() {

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

    @Override
    public void onDestroyView() {
        // Only a value under 120 is stored under "SafetyCheck"; 120 or more leaves any earlier
        // entry in the map as it was.
        if (mValidate.getTime() < 120) {
            AppConfig.switchValues.put("SafetyCheck", mValidate.getTime());
        }
        mValidate.unRegister();
        super.onDestroyView();
    }
}
