/*
 * Declares the View and Model interfaces that DeliveryAddressPresenter sits between: the presenter
 * reads data through the Model's Observables and pushes results to the View.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.entity.DeliveryAddressEntity;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import rx.Observable;

import java.util.List;

public interface DeliveryAddressContract {
    interface View extends IView {
        /**
         * The presenter passes the list here after sorting it in place.
         */
        void showAddresses(List<DeliveryAddressEntity> addresses);

        void hideLoading();
        void setRefreshing(boolean isRefresh);
    }

    /**
     * The model side of the screen. Every operation returns an Observable
     * of ApiResult that the presenter subscribes to.
     */
    interface Model extends IPresenter {
        Observable<ApiResult<DeliveryAddressEntity>> saveDeliveryAddress(DeliveryAddressEntity entity);

        Observable<ApiResult<String>> deleteDeliveryAddress(DeliveryAddressEntity deliveryAddressEntity);

        /**
         * The presenter passes an address's sid as the first argument and the cached user's
         * memberSid as the second.
         */
        Observable<ApiResult<String>> removeFromCollection(String s, String memberSid);
        Observable<ApiResult<List<DeliveryAddressEntity>>> getDeliveryAddresses(String memberSid);
    }
}
