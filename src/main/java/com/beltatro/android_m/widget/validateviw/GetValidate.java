/*
 * A compound view with a code input field and a button that requests a verification code. It reads
 * its look from the GetValidate styleable attributes, inflates a layout, and then injects its own
 * presenter through DaggerGetValidateComponent, registering itself as the contract view. A tap on
 * the button disables it and asks the presenter for a code; the presenter then updates this view
 * through changeState, setValidateText and the other View methods, while its countdown is held in
 * the presenter's time field. For two known ids, init resumes a countdown stored in AppConfig so
 * that the button stays disabled when the view is created again.
 */
package com.beltatro.android_m.widget.validateviw;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.AppConfig;
import com.beltatro.android_m.utils.LoadingDialogs;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.widget.ClearEditText;

import util.PrefUtils;
import util.DialogUtils;

import javax.inject.Inject;

public class GetValidate extends LinearLayout implements View.OnClickListener, GetValidateContract.View {
    /**
     * The layout inflated by init. Any custom layout must contain cle_input_validate_code as a
     * ClearEditText, which init uses without a null check; tv_get_validate may be absent.
     */
    private int customLayoutId = -1;

    /**
     * State codes passed to changeState and changeAvailable; any other value leaves the button
     * unchanged.
     */
    private static final int ALLOW = 3;
    private static final int NOT_ALLOW = 4;
    private static final int TOP_TASK = 77;
    private Context mContext;
    private ClearEditText mEditText;
    private TextView mGetValidate;
    private Dialog mLoadingDialog;
    private Toast mToast;

    @Inject
    GetValidatePresenter mPresenter;

    private int customAllowResourceId = -1;//可点击时的背景
    private int customNotAllowResourceId = -1;//不可点击时的背景
    private int customAllowColorId = -1;//可点击时的字体颜色
    private int customNotAllowColorId = -1;//不可点击时的字体颜色
    /**
     * For these three resource fields, -1 means the attribute was not given, and init and
     * changeState then skip them or fall back to the allow and not-allow drawables.
     */
    private int editTextBackGround = -1;
    private int buttonNormalBackGround = -1;
    private int buttonPressBackGround = -1;
    private int contentTextSize;
    private boolean mEnableDefaultColor;//不可用时是否使用默认的颜色控制，默认false
    private int editText_textColor;
    private int editText_textHintColor;
    private Drawable mClearIcon;
    private boolean isShowClearIcon;

    public GetValidate(Context context) {
        this(context, null);
    }

    public GetValidate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetValidate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 to 13 follow the styleable order, and every field must be filled before init,
        // which applies them; missing colours and the text size fall back to app resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GetValidate);
        customLayoutId = typedArray.getResourceId(0, R.layout.view_validate_default);
        customAllowResourceId = typedArray.getResourceId(1, R.drawable.selector_solid_red_corner);
        customNotAllowResourceId = typedArray.getResourceId(2, R.drawable.selector_solid_red_corner);
        customAllowColorId = typedArray.getColor(3, getResources().getColor(R.color.white));
        customNotAllowColorId = typedArray.getColor(4, getResources().getColor(R.color.unfocus));
        contentTextSize = typedArray.getDimensionPixelSize(5, context.getResources().getDimensionPixelSize(R.dimen.DIMEN_28_0PX));
        mEnableDefaultColor = typedArray.getBoolean(6, false);
        editTextBackGround = typedArray.getResourceId(7, -1);
        editText_textColor = typedArray.getColor(8, getResources().getColor(R.color.Color_262626));
        editText_textHintColor = typedArray.getColor(9, getResources().getColor(R.color.font_secondary_color));
        buttonNormalBackGround = typedArray.getResourceId(10, -1);
        buttonPressBackGround = typedArray.getResourceId(11, -1);
        mClearIcon = typedArray.getDrawable(12);
        isShowClearIcon = typedArray.getBoolean(13, false);
        typedArray.recycle();
        init(context, customLayoutId);
    }

    protected void init(Context context, int layoutId) {
        mContext = context;
        View view = View.inflate(getContext(), layoutId, this);
        mEditText = (ClearEditText) view.findViewById(R.id.cle_input_validate_code);
        mGetValidate = (TextView) view.findViewById(R.id.tv_get_validate);
        if (editTextBackGround != -1) {
            mEditText.setBackgroundResource(editTextBackGround);
        }
        mEditText.setTextColor(editText_textColor);
        mEditText.setHintTextColor(editText_textHintColor);
        if (mClearIcon != null) {
            mEditText.setClearIcon(mClearIcon);
        }
        mEditText.setClearIconVisible(isShowClearIcon);
        // Only the button is optional; without it there are no click or background settings.
        if (null != mGetValidate) {
            if (buttonNormalBackGround != -1) {
                mGetValidate.setBackgroundResource(buttonNormalBackGround);
            }
            mGetValidate.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);//设置字体大小
            mGetValidate.setOnClickListener(this);
            mGetValidate.setTextColor(customAllowColorId);
        }

        mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);

        // Injection runs last in init, so mPresenter is null during the earlier steps and first
        // usable in the switch below; since this instance is passed to GetValidateModule, the
        // presenter's view calls come back here.
        DaggerGetValidateComponent.builder()
                .getValidateModule(new GetValidateModule(this))
                .appComponent(AppLike.getInstance().getAppComponent())
                .build()
                .inject(this);
        // 倒计时未结束时恢复倒计时并置为不可点击
        switch (getId()) {
            case R.id.et_safety_validate_code:
                // Only a positive stored value resumes the countdown; for example, a login value
                // of 30 for et_findpwd_validate_code sets time to 30, starts countDown and
                // disables the button. A value of zero or below leaves the button enabled.
                if (AppConfig.getSafetyCheckValue() > 0) {
                    mPresenter.time = AppConfig.getSafetyCheckValue();
                    mPresenter.countDown();
                    changeState(NOT_ALLOW);
                }
                break;
            case R.id.et_findpwd_validate_code:
                if (AppConfig.getLoginValue() > 0) {
                    mPresenter.time = AppConfig.getLoginValue();
                    mPresenter.countDown();
                    changeState(NOT_ALLOW);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_validate:
                // The analytics event is sent before the request, so it is counted even if the
                // request fails.
                AnalysysAgent.track(view.getContext(), "ViewLogInPage_110002");
                requestValidate();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void requestValidate() {
        // The button stays disabled until changeState or changeAvailable is called with ALLOW.
        mGetValidate.setEnabled(false);
        mPresenter.requestValidate();
    }


    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showLoading() {
        // A new dialog is created on every call, and hideLoading dismisses only the latest one.
        mLoadingDialog = LoadingDialogs.createLoadingDialog(getContext(), null);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss(mLoadingDialog);
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message, ToastUtils.defaultDuration, ToastUtils.positionCenter);
        }
    }

    @Override
    public void setValidate(String validate) {
        mGetValidate.setText(validate);
    }

    @Override
    public void changeState(int state) {
        switch (state) {
            // ALLOW prefers buttonNormalBackGround when it is set, otherwise it uses the allow
            // drawable, and it also restores the allow text colour.
            case ALLOW:
                mGetValidate.setEnabled(true);
                if (buttonNormalBackGround != -1) {
                    mGetValidate.setBackgroundResource(buttonNormalBackGround);
                } else {
                    mGetValidate.setBackgroundResource(customAllowResourceId);
                }
                mGetValidate.setTextColor(customAllowColorId);
                break;
            case NOT_ALLOW:
                // NOT_ALLOW leaves the text colour as it is. With mEnableDefaultColor true, it
                // always uses the not-allow drawable at alpha 60 out of 255. Otherwise
                // buttonPressBackGround wins when it is set. With the default attributes, this
                // means the not-allow drawable at alpha 60.
                mGetValidate.setEnabled(false);
                if (mEnableDefaultColor) {
                    Drawable btnDrawable = getResources().getDrawable(customNotAllowResourceId);
                    btnDrawable.setAlpha(60);
                    mGetValidate.setBackgroundDrawable(btnDrawable);
                } else {
                    if (buttonPressBackGround != -1) {
                        mGetValidate.setBackgroundResource(buttonPressBackGround);
                    } else {
                        Drawable btnDrawable = getResources().getDrawable(customNotAllowResourceId);
                        btnDrawable.setAlpha(60);
                        mGetValidate.setBackgroundDrawable(btnDrawable);
                    }
                }
            default:
                break;
        }

    }

    @Override
    public void setValidateText(String text) {
        mGetValidate.setText(text);
    }

    @Override
    public void changeAvailable(int state) {
        // Only toggles whether the button can be clicked; background and text colour stay as they
        // are.
        switch (state) {
            case ALLOW:
                mGetValidate.setEnabled(true);
                break;
            case NOT_ALLOW:
                mGetValidate.setEnabled(false);
                break;
        }
    }

    @Override
    public void renderPhone(String phone) {
        // Saves the phone number in preferences under the key user_login_phone.
        PrefUtils.saveString(getContext(), "user_login_phone", phone);
    }


    /**
     * 设置手机号的监听，交给 presenter 处理
     */
    public void setPhoneListener(Context context, String phoneNumber, int layoutId, String failed) {
        // Forwarded unchanged, so mPresenter must already be injected, which the constructor
        // ensures.
        mPresenter.setPhoneListener(context, phoneNumber, layoutId, failed);
    }

    public String getValidateString() {
        // The event is tracked on every read, and the returned text is trimmed.
        AnalysysAgent.track(mContext, "ViewLogInPage_110003");
        return mEditText.getText().toString().trim();
    }


    public ClearEditText getEditText() {
        return mEditText;
    }

    private void resetValidate() {
        mGetValidate.setEnabled(true);
        // Unlike changeState(ALLOW), this ignores buttonNormalBackGround and always uses the allow
        // drawable.
        mGetValidate.setBackgroundResource(customAllowResourceId);
        mGetValidate.setTextColor(customAllowColorId);
    }

    public void unRegister() {
        // Passes true to the presenter's detachView.
        mPresenter.detachView(true);
    }

    public void setButtonBackground(Drawable backgroundDrawable) {
        mGetValidate.setBackgroundDrawable(backgroundDrawable);
    }

    public int getTime() {
        // The presenter's countdown value, which init may have set from AppConfig.
        return mPresenter.time;
    }
}
