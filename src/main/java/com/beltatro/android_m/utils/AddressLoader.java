/*
 * Builds one RxJava chain per call. The common API request is mapped from its wrapped response to
 * the bare data, the work is subscribed on the io scheduler, and the caller's subscriber is
 * attached at the end. The returned Subscription is the caller's handle: unsubscribing it stops
 * any further delivery.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.districtpicker.WrapAddressApiEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import api.ApiResult;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the region list (provinces with their cities) from the server for the address and
 * profile screens. The subscriber gets the list on the main thread, or a ResultException with
 * the server's message and code when the answer is not OK.
 */
public class AddressLoader {

    /**
     * Private, so the class is used only through its static method.
     */
    private AddressLoader() {
    }

    public static Subscription load(Context context, Subscriber<WrapAddressEntity> subscriber) {
        return AppLike.getAppComponent().provideApiService().commonApi().getAddressList("")
                .map(new Func1<WrapAddressApiEntity, WrapAddressEntity>() {
                    @Override
                    public WrapAddressEntity call(WrapAddressApiEntity entity) {
                        // Any code other than CODE_RESULT_OK never reaches onNext. The exception
                        // thrown inside map is passed by RxJava to the subscriber's onError.
                        if (TextUtils.equals(entity.getCode(), ApiResult.CODE_RESULT_OK)) {
                            return entity.getData();
                        }
                        ResultException exception = new ResultException(entity.getErrorMessage());
                        exception.setResultCode(entity.getCode());
                        throw exception;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
