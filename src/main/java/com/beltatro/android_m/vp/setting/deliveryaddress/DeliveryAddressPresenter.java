/*
 * Runs the delivery address screen's four network actions: load the list, save, delete, and remove
 * from a collection. Each one asks the Model for an Observable, passes it through
 * LifecycleTransformer with the View, and subscribes a NetworkSubscriber built on the
 * RequestErrorHub. The resulting subscription is registered with addSubscrebe. Loading reports
 * straight to the View, while save, delete and remove report to the caller's ResultCallback. Load
 * and remove read the member id from UserCache at call time, so a cached user must exist.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.content.Context;
import android.util.Log;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.utils.UserCache;

import subscriber.NetworkSubscriber;
import app.json.ResultCallback;
import event.RequestErrorHub;
import mvp.BasePresenter;
import util.LifecycleTransformer;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public final class DeliveryAddressPresenter extends BasePresenter<DeliveryAddressContract.Model, DeliveryAddressContract.View> {
    private final RequestErrorHub errorHandler;

    @Inject
    DeliveryAddressPresenter(DeliveryAddressContract.Model model, DeliveryAddressContract.View rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadAddresses(Context context) {
        // Set to false before the request; onNext sets it to true and onError sets it back to
        // false.
        mRootView.setRefreshing(false);
        // getCachedUser() is dereferenced at once, so a missing user throws here before anything
        // is subscribed.
        addSubscrebe(mModel.getDeliveryAddresses(UserCache.getCachedUser().getMemberSid())
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<List<DeliveryAddressEntity>>(errorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator is shown only while AppLike.isNetConn is true;
                        // otherwise the request still runs without it.
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showMessage(e.getMessage());
                        mRootView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(List<DeliveryAddressEntity> list) {
                        // Sorts in place by DeliveryAddressEntity's natural order, changing the
                        // list the Model emitted; a null list throws NullPointerException.
                        Collections.sort(list);
                        mRootView.showAddresses(list);
                        mRootView.setRefreshing(true);
                    }
                }));
    }

    public void saveAddress(DeliveryAddressEntity addressEntity, ResultCallback<DeliveryAddressEntity> callback) {
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: enableModifyBtn");
        // Unlike loadAddresses, only the error path sets refreshing back to true; a successful
        // save only calls the callback.
        mRootView.setRefreshing(false);
        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: enableModifyBtn-----");
        addSubscrebe(mModel.saveDeliveryAddress(addressEntity)
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<DeliveryAddressEntity>(errorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onStart");
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onError");
                        mRootView.setRefreshing(true);
                        // getMessage() may be null, and that null is passed to the callback as is.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeliveryAddressEntity entity) {
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: onNext");
                        callback.onSuccess(entity);
                        Log.d("ZCDDFGHGHBHJVHJVGCFC", "onClick: loadSuccess");
                    }
                }));
    }

    public void deleteAddress(DeliveryAddressEntity entity, ResultCallback<String> callback) {
        // This method itself shows no loading indicator and leaves the View's refreshing state
        // alone.
        addSubscrebe(mModel.deleteDeliveryAddress(entity)
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<String>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The callback is told before super.onError hands the error to the
                        // RequestErrorHub path, the reverse of the order used in load and save.
                        callback.onError(e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        callback.onSuccess(s);
                    }
                }));
    }

    public void removeFromCollection(DeliveryAddressEntity nullableEntity, ResultCallback<String> callback) {
        // The entity must be non-null, since getSid() is called on it at once, before any
        // subscription is made.
        addSubscrebe(mModel.removeFromCollection(nullableEntity.getSid(), UserCache.getCachedUser().getMemberSid())
                .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber<String>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.getMessage());
                        super.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        callback.onSuccess(s);
                    }
                }));
    }
}
