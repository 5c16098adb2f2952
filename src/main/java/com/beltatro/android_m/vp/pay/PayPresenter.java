/*
 * Drives the payment screen by sending three requests through the model: payment signature,
 * payment info and order status. Each result is routed to the view. Each request is passed through
 * LifecycleTransformer with the view and registered with addSubscrebe. It is consumed by an
 * anonymous NetworkSubscriber built on the shared error hub. The view gets a loading indicator on
 * start, which is hidden again on data, on error and, for the first two requests, on completion.
 * The first two show loading only while AppLike.isNetConn is true, while the order-status query
 * always shows it.
 */
package com.beltatro.android_m.vp.pay;

import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;

import subscriber.NetworkSubscriber;

import mvp.BasePresenter;
import util.LifecycleTransformer;
import event.RequestErrorHub;
import scheduler.RxSchedulers;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class PayPresenter extends BasePresenter<PayContract.Model, PayContract.View> {

    /**
     * Handed to every NetworkSubscriber created here, so all three requests report failures
     * through the same hub.
     */
    private RequestErrorHub errorHandler;

    @Inject
    public PayPresenter(PayContract.Model model, PayContract.View rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 请求支付签名
     */
    public void requestPaySign(String orerId, final String payType) {
        // The signature result goes to the view together with the requested payType, which the
        // anonymous subscriber captures as a final parameter.
        addSubscrebe(mModel.requestPaySign(orerId, payType).compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object paySignEntity) {
                        // NetworkSubscriber delivers items as Object, so the cast happens here; an
                        // item of any other type would throw ClassCastException at this line.
                        handleSignEntity((PaySignEntity) paySignEntity);
                    }

                    public void handleSignEntity(PaySignEntity entity) {
                        mRootView.hideLoading();
                        mRootView.onPaySign(entity,payType);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base error handling runs before the view hides its loader.
                        super.onError(t);
                        mRootView.hideLoading();
                        // A null or empty message shows nothing beyond hiding the loader.
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            mRootView.showMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // When AppLike.isNetConn is false the request still runs but no indicator
                        // appears, though hideLoading is still called on data, error or
                        // completion.
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                }));
    }

    /**
     * 请求支付信息
     */
    public void requestPay(String orderId) {
        // Subscribed on the io scheduler and observed on the scheduler from
        // RxSchedulers.mainThread, so the view callbacks below run on that scheduler.
        addSubscrebe(mModel
                .getPayInfo(orderId)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object payEntity) {
                        handlePayEntity((PayEntity) payEntity);
                    }

                    public void handlePayEntity(PayEntity entity) {
                        mRootView.hideLoading();
                        mRootView.showOrderInfo(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                        // The raw error text is never shown here: any non-empty message is
                        // replaced by a fixed notice and the page is closed, while an empty or
                        // null message leaves the page open.
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            mRootView.showMessage("出问题了，请稍后重试");
                            mRootView.closePage();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                }));
    }

    /**
     * 请求订单状态
     */
    public void queryOrderStatus(String orderId, final String paytype) {
        addSubscrebe(mModel
                .requestOrderStatus(orderId, paytype)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object orderStatusEntity) {
                        handleStatus((OrderStatusEntity) orderStatusEntity);
                    }

                    public void handleStatus(OrderStatusEntity entity) {
                        mRootView.hideLoading();
                        // Code C01001 opens the timeout dialog and A00000 forwards the nested
                        // status to onPayResult; any other code only hides the loader.
                        if (entity.getCode().equals("C01001")) {
                            mRootView.showOrderTimeoutDialog();
                        } else if (entity.getCode().equals("A00000")) {
                            // mRootView is already typed as PayContract.View, so this check passes for any
                            // non-null view.
                            if (mRootView instanceof PayContract.View) {
                                PayContract.View payView = mRootView;
                                payView.onPayResult(entity.getData().getStatus());
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Unlike the other two requests, loading is shown whatever
                        // AppLike.isNetConn holds.
                        mRootView.showLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view is updated before super.onError, the reverse of the other two
                        // subscribers, and the message is passed on even when null or empty.
                        mRootView.hideLoading();
                        if (mRootView instanceof PayContract.View) {
                            PayContract.View payView = mRootView;
                            payView.showMessage(t.getMessage());
                            payView.onOrderStatusError();
                        }
                        super.onError(t);
                    }

                }));
    }


}
