/*
 * Splits the pay screen into a Model that returns Observables and a View whose methods are the
 * screen's callbacks for results, errors, the timeout dialog and closing.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import rx.Observable;

/**
 * Contract of the pay screen: the order's pay info, a payment signature for the chosen pay type,
 * and the order's pay status as the server reports it.
 */
public interface PayContract {

    interface Model extends IPresenter {
        /**
         * Only the signature comes wrapped in ApiResult; the other two Observables emit the entity
         * itself.
         */
        Observable<ApiResult<PaySignEntity>> requestPaySign(String orderNo, String payType);

        Observable<OrderStatusEntity> requestOrderStatus(String orderNo, String payType);

        Observable<PayEntity> getPayInfo(String orderNo);
    }

    interface View extends IView {
        void onPaySign(PaySignEntity entity, String payType);

        void showOrderInfo(PayEntity entity);

        void closePage();

        void showOrderTimeoutDialog();

        void onPayResult(String status);

        void onOrderStatusError();
    }
}
