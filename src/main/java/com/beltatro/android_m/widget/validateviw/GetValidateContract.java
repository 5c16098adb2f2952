/*
 * The contract between GetValidate and its presenter. Model fetches a verification code for a
 * phone number and client type as an Rx Observable. View lists the calls the presenter uses to
 * update the button, the code text, the saved phone number and messages.
 */
package com.beltatro.android_m.widget.validateviw;

import api.ApiResult;

import mvp.IPresenter;
import mvp.IView;

import rx.Observable;

public interface GetValidateContract {
    interface Model extends IPresenter{
        Observable<ApiResult> getVerificationCode(String phone, int clientType);
    }

    interface View extends IView{

        /**
         * 修改状态方法
         */
        void changeAvailable(int status);

        /**
         * 修改状态
         */
        void changeState(int status);

        /**
         * 保存手机号码
         */
        void renderPhone(String phone);

        /**
         * GetValidate implements this the same way as setValidateText, by writing the button
         * label.
         */
        void setValidate(String validate);

        /**
         * 设置验证码显示内容
         */
        void setValidateText(String text);

        /**
         * 显示提示信息等
         */
        @Override
        void showMessage(String message);
    }
}
