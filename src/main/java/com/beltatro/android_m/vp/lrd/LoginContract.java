/*
 * Lists what the login flow needs from each side. The view is told only of success. The model
 * answers code requests, code logins and member look-ups with server results wrapped in ApiResult.
 */
package com.beltatro.android_m.vp.lrd;

import com.beltatro.android_m.entity.LoginResultEntity;
import com.beltatro.android_m.entity.UserEntity;

import api.ApiResult;

import mvp.IPresenter;
import mvp.IView;

import rx.Observable;

/**
 * 登录: the view is the login screen; Model is the model side (MemberModel implements it) with
 * the code request, the code login and the member look-up by account.
 */
public interface LoginContract {

    interface View extends IView {
        /** Logged in and the member is cached. */
        void onLoginSuccess();
    }

    interface Model extends IPresenter {
        Observable<ApiResult<UserEntity>> getUserByAccount(String account);

        Observable<ApiResult<String>> sendVerifyCode(String account, int type);

        Observable<ApiResult<LoginResultEntity>> loginByCode(String account, String code);
    }
}
