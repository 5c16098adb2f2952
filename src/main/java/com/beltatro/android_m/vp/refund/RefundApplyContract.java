/*
 * Declares the refund screen contract: a view interface that the detail and express fragments
 * implement, and a model interface of RxJava Observable calls that RefundModule binds to an
 * OrderModel for the presenter.
 */
package com.beltatro.android_m.vp.refund;

import android.app.Activity;

import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.entity.RefundResponseEntity;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import okhttp3.RequestBody;
import rx.Observable;

public interface RefundApplyContract {
    /**
     * Callbacks the presenter uses to push results back. Each component holds one implementation,
     * the fragment that built it, and hands it out as the view binding.
     */
    interface RefundApplyView extends IView {
        void showReason(RefundReasonEntity entity);

        void showReasonNew(RefundReasonNewEntity entity);

        void showRefundInfo(RefundResponseEntity responseEntity);

        void showError(String message);

        /**
         * The detail and express fragments both answer with their host activity.
         */
        Activity getActivityContext();
    }

    /**
     * RefundModule supplies OrderModel as this type. The apply, info and express calls wrap
     * their results in ApiResult, and the reason calls do not.
     */
    interface Model extends IPresenter {
        Observable<ApiResult<String>> applyRefund(RefundApplyEntity param);

        Observable<RefundReasonEntity> getRefundReasons(RequestBody body);

        Observable<RefundReasonNewEntity> getRefundReasonNew();

        Observable<ApiResult<RefundInfoEntity>> getRefundInfo(RequestBody body);

        Observable<ApiResult<String>> submitRefund(RequestBody body);

    }
}
