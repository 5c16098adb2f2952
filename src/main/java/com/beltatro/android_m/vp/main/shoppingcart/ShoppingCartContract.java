/*
 * Defines the two sides of the cart screen: a Model whose methods each return an rx Observable for
 * cart, expired-item, count, order, removal and timeout requests, and a View the presenter calls
 * back to show items, counts, page state, empty or error screens.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.content.Context;

import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartNumEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.entity.TimeOutEntity;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ShoppingCartContract {

    /**
     * Model extends IPresenter, so an implementation also carries that interface's members.
     */
    interface Model extends IPresenter {
        Observable<ApiResult<List<CartItemsEntity>>> getCartItems(String memberSid, String mobile);

        Observable<ExpiredCartEntity> getExpiredCart(String str, String authorization, String distribution);

        Observable<ApiResult> clearExpiredItems(String str);

        /**
         * Takes an already built okhttp RequestBody, so the caller encodes the payload.
         */
        Observable<CartNumEntity> getCartNum(RequestBody body);

        Observable<ApiResult<String>> modifyCart(RequestBody requestBody);

        /**
         * All order fields are passed as strings; callers convert ids and codes before calling.
         */
        Observable<ApiResult> submitOrder(String Authorization,
                                          String orderDetails,
                                          String shippingAddressId,
                                          String paymentId,
                                          String couponCode,
                                          String deviceType,
                                          String deviceId,
                                          String ip,
                                          String source);

        Observable<ApiResult> removeCartItem(String customerRecordId);

        Observable<TimeOutEntity> getTimeOut(String authorization);
    }

    /**
     * Screen callbacks for the cart.
     */
    interface View extends IView {
        void setItemChecked(String id, boolean isCheck, int position);

        void showCartItem(CartItemEntity cartItem);

        void showExpiredItems(List<ExpiredCartEntity.DataBean.ListBean> items);

        void showCartCount(int count);

        void showTotalCount(int count);

        void showEmpty();

        Context getContext();

        void showPageState(int state);

        void showCartItems(List<CartItemsEntity> items, boolean isShowLoading);

        /**
         * Default does nothing, so a View need not override it.
         */
        default void showErrorView() {
        }
    }
}
