/*
 * Declares what the confirm-order screen expects from its data side and from the screen. The three
 * request calls return Rx Observables of ApiResult, so a caller subscribes to get either the
 * entity or an error. Results come back to the screen through its show and on callbacks, and the
 * screen also exposes its Activity.
 */
package com.beltatro.android_m.vp.order;

import android.app.Activity;

import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.PointActivityEntity;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import rx.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract of the confirm-order screen: the order calls on the data side and the callbacks the
 * screen offers its presenter and the order adapter.
 */
public interface OrderContract {

    /**
     * Init, re-price and submit all take the same request object; they hit different endpoints.
     */
    interface OrderContractModel extends IPresenter {
        /**
         * Gives an OrderInitAgainEntity, the same result type as confirmOrderAgain.
         */
        Observable<ApiResult<OrderInitAgainEntity>> initOrder(ConfirmOrderInitParam param);

        Observable<ApiResult<OrderInitAgainEntity>> confirmOrderAgain(ConfirmOrderInitParam param);

        /**
         * The only call here that gives a ConfirmOrderAgainEntity, so its subscriber reads a
         * different result type from the other two.
         */
        Observable<ApiResult<ConfirmOrderAgainEntity>> confirmOrderNew(ConfirmOrderInitParam param);
    }

    interface OrderContractView extends IView {
        void showAddress(DeliveryAddressEntity entity);

        void setDeliveryAddress(DeliveryAddressEntity address);

        void onSubmitSuccess(String id, String payInfo);

        void setSubmitEnabled(boolean enabled);

        /**
         * showFlags is a String to String map; this interface puts no rule on its keys.
         */
        void showOrder(String remark, Map<String, String> showFlags, String flagText);

        /**
         * A raw List carries no element type, so the type is not checked at compile time; caller
         * and implementation have to agree on it.
         */
        void onBrandCouponsLoaded(List brandCoupons);

        /**
         * Also a raw List; update is passed through and its meaning is left to the implementation.
         */
        void updateBrandCoupons(List brandCoupons, boolean update);

        void showOrderInit(OrderInitAgainEntity entity);

        void showWindow(WheelSelectorWindow window);

        void showError(String message);

        void onOrderActivityPicked(OrderActivityEntity item);

        void showFreight(OrderInitAgainEntity entity);

        /**
         * Exposes the hosting Activity to whoever holds this view, for work that needs one.
         */
        Activity getActivity();

        void onCouponSelected(CouponEntity item, List<CouponEntity> coupons);

        void onPointSelected(PointActivityEntity item);

        /**
         * Hands over the chosen activity together with the full list it was picked from.
         */
        void onOrderActivitySelected(OrderActivityEntity item, List<OrderActivityEntity> activities);

        void onOrderActivityChanged(OrderActivityEntity item, List<OrderActivityEntity> activities);

        /**
         * The item type is nested inside OrderInitAgainEntity.SortProductBean.
         */
        void onBrandCouponSelected(OrderInitAgainEntity.SortProductBean.BrandcouponsBean item);
    }
}
