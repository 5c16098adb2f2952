/*
 * Presenter for the store tab: loadMalls subscribes to the model's mall list and pushes each
 * result to the view, and requestCustomerService only forwards a fixed id to the view.
 * Subscriptions are registered through addSubscrebe, and mModel and mRootView are fields inherited
 * from BasePresenter.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.utils.Constants;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import subscriber.NetworkSubscriber;

import event.RequestErrorHub;

import mvp.BasePresenter;

import util.LifecycleTransformer;

import java.util.List;

import javax.inject.Inject;

/**
 * 门店: loads the malls for the store tab and opens the customer service.
 */
@ActivityScope
public class StorePresenter extends BasePresenter<StoreContract.Model, StoreContract.View> {

    private RequestErrorHub errorHandler;

    @Inject
    public StorePresenter(StoreContract.Model model, StoreContract.View rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 加载门店列表; a failed request shows the error view, whose reload calls this again.
     */
    public void loadMalls(final boolean isResetLoad) {
        // isResetLoad is final so the callbacks can pass the caller's value unchanged to
        // showMalls.
        addSubscrebe(mModel.getMallList()
                .compose(LifecycleTransformer.<List<Mall>>applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber<List<Mall>>(errorHandler) {
                    @Override
                    public void onNext(List<Mall> malls) {
                        mRootView.showMalls(malls, isResetLoad);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the view drops its
                        // loading state and shows the error view.
                        super.onError(e);
                        mRootView.hideLoading();
                        mRootView.showErrorView();
                    }
                }));
    }

    /**
     * 联系客服
     */
    public void requestCustomerService() {
        mRootView.openCustomerService(Constants.customerServiceId);
    }
}
