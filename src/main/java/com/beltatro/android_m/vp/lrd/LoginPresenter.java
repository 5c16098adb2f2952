/*
 * Chains two requests: first the code login, then, only if its code is OK, the member look-up by
 * the same account. Only the member result reaches the subscriber, on the view's schedulers, where
 * it is cached and the view notified. Any failure in either step ends in onError.
 */
package com.beltatro.android_m.vp.lrd;

import android.text.TextUtils;

import com.beltatro.android_m.entity.LoginResultEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;

import api.ApiResult;

import subscriber.NetworkSubscriber;

import event.RequestErrorHub;

import mvp.BasePresenter;

import rx.Observable;
import rx.functions.Func1;

import util.LifecycleTransformer;

import javax.inject.Inject;

/**
 * 登录: logs in with the mobile number and the SMS code, then loads the member and keeps it in
 * UserCache with the login flag set.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {

    private RequestErrorHub errorHandler;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void login(final String account, String code) {
        addSubscrebe(mModel.loginByCode(account, code)
                .flatMap(new Func1<ApiResult<LoginResultEntity>, Observable<ApiResult<UserEntity>>>() {
                    @Override
                    public Observable<ApiResult<UserEntity>> call(ApiResult<LoginResultEntity> result) {
                        // Throwing inside flatMap turns a refused login into onError carrying the
                        // server's message and code. The member look-up is then never made.
                        if (!TextUtils.equals(result.code, ApiResult.CODE_RESULT_OK)) {
                            ResultException exception = new ResultException(result.errorMessage);
                            exception.setResultCode(result.code);
                            throw exception;
                        }
                        // The look-up uses the account as passed in, not anything from the login
                        // result.
                        return mModel.getUserByAccount(account);
                    }
                })
                .compose(LifecycleTransformer.<UserEntity>applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber<UserEntity>(errorHandler) {
                    @Override
                    public void onNext(UserEntity user) {
                        // The member is stored before the flag, and the view is told last. The
                        // screen closes only once the cache is complete.
                        UserCache.updateUser(user);
                        UserCache.setLoginFlag("1");
                        mRootView.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first. Afterwards the loading view is hidden, and
                        // a non-empty message, such as the ResultException text, is shown.
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        }
                    }
                }));
    }
}
