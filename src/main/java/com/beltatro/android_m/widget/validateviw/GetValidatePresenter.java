/*
 * Drives a get-verification-code button: requestValidate checks the phone stored by
 * setPhoneListener, disables the button and asks the user model to send a code. The result arrives
 * through a NetworkSubscriber bound to the context's lifecycle. Success posts a message to the
 * Handler, which starts countDown. countDown re-posts itself once a second through the same
 * Handler, decrementing the static time counter and updating the button text; at zero it restores
 * the label and re-enables the button. detachView and onDestroy remove every pending message and
 * reset the counter.
 */
package com.beltatro.android_m.widget.validateviw;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import subscriber.NetworkSubscriber;

import mvp.BasePresenter;
import mvp.IView;

import util.LifecycleTransformer;
import util.NumberUtils;
import util.StringUtils;

import event.RequestErrorHub;

import javax.inject.Inject;

@ActivityScope
public class GetValidatePresenter extends BasePresenter<UserContract.UserModel, GetValidateContract.View> {

    /**
     * Selects the label restored when the countdown ends: 1 uses getcode_again_get, and anything
     * else, including the default -1, uses register_again_get.
     */
    private int mType = -1;
    private String mTokenId;
    private String mPhone;
    private Context mContext;
    /**
     * Message codes handled by handler: SEND_SUCCESS and COUNT_DOWN both advance the countdown,
     * and SEND_FAIL hides loading and makes the button clickable again.
     */
    protected static final int SEND_FAIL = 0;
    protected static final int SEND_SUCCESS = 1;
    protected static final int SEND_FAIL_REASON = 2;
    private static final int COUNT_DOWN = -1;
    /**
     * State codes passed to the view's changeState and changeAvailable; ALLOW makes the button
     * clickable and NOTALLOW makes it not clickable.
     */
    private static final int ALLOW = 3;
    private static final int NOTALLOW = 4;

    /**
     * Seconds left in the countdown. It is static, so every presenter instance shares it; 120
     * means idle, and each reset path writes 120 back.
     */
    public static int time = 120;
    private final GetValidateContract.View mView;
    private RequestErrorHub mErrorHandler;

    @Inject
    public GetValidatePresenter(UserContract.UserModel model, GetValidateContract.View view, RequestErrorHub errorHandler) {
        super(model, view);
        mView = view;
        this.mErrorHandler = errorHandler;
    }

    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * constructs the presenter; countDown relies on it for one tick per second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_SUCCESS:
                    countDown();
                    break;
                case SEND_FAIL:
                    mView.hideLoading();
                    mView.changeState(ALLOW);//点击有事件
                    break;
                case COUNT_DOWN:
                    countDown();
                    break;
            }
        }
    };


    /**
     * Precondition: setPhoneListener must have run, because mContext is cast to IView for
     * lifecycle binding, and a context that does not implement IView throws ClassCastException.
     */
    public void getVerificationCode() {
        addSubscrebe(mModel.sendVerifyCode(mPhone, mType)
                .compose(LifecycleTransformer.bindToLifecycle((IView) mContext))
                .subscribe(new NetworkSubscriber<String>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // The error hub sees the error first. Then the button is re-enabled, the
                        // error text is shown with a fixed fallback when it is empty, and
                        // detachView clears pending ticks and resets the counter.
                        super.onError(t);
                        mView.hideLoading();
                        mView.changeState(ALLOW);
                        handler.sendEmptyMessage(SEND_FAIL);
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            mView.showMessage(t.getMessage());
                        } else {
                            mView.showMessage("请求失败");
                        }
                        detachView(true);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.hideLoading();
                        mView.showMessage("          " + ResourceUtils.getString(R.string.register_send_first) + "\n"
                                + NumberUtils.maskPhone(mPhone) + ResourceUtils.getString(R.string.register_send_second));
                        // Starts the countdown through the handler's thread rather than by calling
                        // countDown directly.
                        handler.sendEmptyMessage(SEND_SUCCESS);
                        mView.renderPhone(mPhone);
                    }
                })
        );

    }


    /**
     * Each call with time above zero schedules the next tick 1000 ms later, then decrements and
     * shows the remaining seconds. Starting at 120, the first call shows 119 and the call made at
     * 1 shows 0. The call after that takes the else branch, so a full run is 121 calls over about
     * 120 seconds.
     */
    public void countDown() {
        if (time > 0) {
            handler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            time--;
            mView.setValidateText(time + ResourceUtils.getString(R.string.register_time_again_get));
        } else {
            if (1 == mType) {
                mView.setValidateText(ResourceUtils.getString(R.string.getcode_again_get));
            } else {
                mView.setValidateText(ResourceUtils.getString(R.string.register_again_get));
            }
            mView.changeState(ALLOW);//点击有事件
            // Reset so the next send starts a fresh 120-second run.
            time = 120;
        }
    }

    /**
     * Empty input, including null when setPhoneListener was never called, and numbers rejected by
     * StringUtils.isPhoneNumber only show a message. The button is disabled only when a request is
     * actually made.
     */
    public void requestValidate() {
        if (TextUtils.isEmpty(mPhone)) {
            mView.changeAvailable(ALLOW);
            mView.showMessage(ResourceUtils.getString(R.string.Login_empty_phone));
        } else if (!StringUtils.isPhoneNumber(mPhone)) {
            mView.changeAvailable(ALLOW);
            mView.showMessage(ResourceUtils.getString(R.string.Login_Corrent_phone));
        } else {
            mView.changeState(NOTALLOW);//点击无事件
            getVerificationCode();
        }
    }

    /**
     * Stores the values later read by requestValidate, getVerificationCode and countDown, so it
     * has to be called before requestValidate.
     */
    public void setPhoneListener(Context context, String phoneNum, int type, String tokenId) {
        mContext = context;
        mPhone = phoneNum;
        mType = type;
        mTokenId = tokenId;
        if (time < 120) {
        }
    }

    /**
     * 重置倒计时
     */
    public void detachView(boolean destroy) {
        // A null token removes every pending message. That stops an active countdown, because each
        // tick is scheduled by the one before it.
        this.handler.removeCallbacksAndMessages(null);
        time = 120;
        mView.changeState(ALLOW);
        mView.setValidateText(ResourceUtils.getString(R.string.getcode_again_get));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown before the error hub reference is dropped.
        detachView(true);
        this.mErrorHandler = null;
    }
}
