/*
 * Asks the model for the coupons of the member held in UserCache and hands the resulting list to
 * the view.
 */
package com.beltatro.android_m.vp.coupon;

import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.utils.UserCache;

import app.di.RequestParams;
import subscriber.NetworkSubscriber;
import event.RequestErrorHub;
import mvp.BasePresenter;
import util.LifecycleTransformer;

import java.util.List;

/**
 * Loads the member's coupons for the coupon list.
 */
public class CouponPresenter extends BasePresenter<CouponContract.Model, CouponContract.View> {

    private RequestErrorHub errorHandler;

    public CouponPresenter(CouponContract.Model model, CouponContract.View rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadCoupons() {
        // The request body carries only memberSid, read from the user UserCache holds at the
        // moment of the call. The subscription is kept through addSubscrebe, and the lifecycle
        // transformer applies schedulers tied to the view. Request errors go to the shared
        // RequestErrorHub, not to the view.
        addSubscrebe(mModel.getCoupons(RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .build())
                .compose(LifecycleTransformer.<List<CouponEntity>>applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber<List<CouponEntity>>(errorHandler) {
                    @Override
                    public void onNext(List<CouponEntity> coupons) {
                        mRootView.showCoupons(coupons);
                    }
                }));
    }
}
