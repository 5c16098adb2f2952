/*
 * Declares the two sides the coupon screen needs: a view that receives the loaded list, and a
 * model that fetches it from a request body.
 */
package com.beltatro.android_m.vp.coupon;

import com.beltatro.android_m.entity.CouponEntity;

import java.util.List;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Contract between CouponActivity and CouponPresenter; OrderModel is the model.
 */
public interface CouponContract {

    interface View extends IView {
        void showCoupons(List<CouponEntity> coupons);
    }

    interface Model extends IPresenter {
        Observable<ApiResult<List<CouponEntity>>> getCoupons(RequestBody body);
    }
}
