/*
 * Model layer for order confirmation, coupons and refunds. Each method forwards its argument to
 * the order API, reached through the inherited apiService, and hands back the resulting Observable
 * unchanged, with no caching, mapping or error handling here. Callers build the request bodies and
 * parameter objects themselves, and nothing is sent until the returned Observable is subscribed.
 * One instance serves three contracts, so order, refund and coupon screens share the same
 * forwarding code.
 */
package app.injection.presenter;

import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;
import com.beltatro.android_m.vp.coupon.CouponContract;
import com.beltatro.android_m.vp.order.OrderContract;
import com.beltatro.android_m.vp.refund.RefundApplyContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import api.ApiResult;
import app.remote.ApiService;
import data.DataManager;
import mvp.BaseModel;
import rx.Observable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class OrderModel extends BaseModel<ApiService, DataManager> implements
        OrderContract.OrderContractModel, RefundApplyContract.Model, CouponContract.Model {
    /**
     * Page size for order lists.
     */
    public static final int PAGE_SIZE = 10;

    @Inject
    public OrderModel(ApiService apiService, DataManager dataManager) {
        // BaseModel receives both arguments, and the methods below reach the API only through its
        // apiService field.
        super(apiService, dataManager);
    }

    /**
     * 新版退货原因
     */
    @Override
    public Observable<RefundReasonNewEntity> getRefundReasonNew() {
        return apiService.orderApi().getRefundReasonNew();
    }

    /**
     * The same param type serves init, again and new confirm calls, which hit different endpoints.
     */
    @Override
    public Observable<ApiResult<OrderInitAgainEntity>> initOrder(ConfirmOrderInitParam param) {
        return apiService.orderApi().confirmOrderInit(param);
    }

    @Override
    public Observable<ApiResult<OrderInitAgainEntity>> confirmOrderAgain(ConfirmOrderInitParam param) {
        return apiService.orderApi().confirmOrderAgain(param);
    }

    @Override
    public Observable<ApiResult<ConfirmOrderAgainEntity>> confirmOrderNew(ConfirmOrderInitParam param) {
        // Only this confirm call yields a ConfirmOrderAgainEntity; initOrder and confirmOrderAgain
        // both yield an OrderInitAgainEntity.
        return apiService.orderApi().confirmOrderNew(param);
    }

    @Override
    public Observable<ApiResult<List<CouponEntity>>> getCoupons(RequestBody body) {
        // The coupon list arrives wrapped in ApiResult and is passed on without any mapping here.
        return apiService.orderApi().getCoupons(body);
    }

    @Override
    public Observable<ApiResult<String>> applyRefund(RefundApplyEntity refundApplyEntity) {
        // Unlike the other refund calls, this one takes a typed RefundApplyEntity instead of a
        // prebuilt body.
        return apiService.orderApi().applyRefund(refundApplyEntity);
    }

    /**
     * Refund endpoints take prebuilt bodies from the caller.
     */
    @Override
    public Observable<ApiResult<RefundInfoEntity>> getRefundInfo(RequestBody body) {
        return apiService.orderApi().getRefundInfo(body);
    }

    @Override
    public Observable<RefundReasonEntity> getRefundReasons(RequestBody body) {
        // getRefundReasons and getRefundReasonNew return their entities directly, not wrapped in
        // ApiResult.
        return apiService.orderApi().getRefundReasons(body);
    }


    @Override
    public Observable<ApiResult<String>> submitRefund(RequestBody body) {
        return apiService.orderApi().submitRefund(body);
    }
}
