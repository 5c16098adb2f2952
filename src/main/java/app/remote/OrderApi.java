package app.remote;

import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.android_m.entity.RefundApplyEntity;
import com.beltatro.android_m.entity.RefundInfoEntity;
import com.beltatro.android_m.entity.RefundReasonEntity;
import com.beltatro.android_m.entity.RefundReasonNewEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import api.ApiResult;
import rx.Observable;

import java.util.List;

/**
 * Retrofit service for order confirmation, refunds and payment.
 */
public interface OrderApi {

    /**
     * 新版退货原因
     */
    @GET(value = "refund/refundReasonNew")
    Observable<RefundReasonNewEntity> getRefundReasonNew();

    /**
     * 确认订单初始化
     */
    @POST(value = "order/confirmOrderInit")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<OrderInitAgainEntity>> confirmOrderInit(@Body ConfirmOrderInitParam param);

    /**
     * 确认订单刷新
     */
    @POST(value = "order/confirmOrderAgain")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<OrderInitAgainEntity>> confirmOrderAgain(@Body ConfirmOrderInitParam param);

    /**
     * 提交订单
     */
    @POST(value = "order/confirmOrderNew")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<ConfirmOrderAgainEntity>> confirmOrderNew(@Body ConfirmOrderInitParam param);

    /**
     * 我的优惠券
     */
    @POST(value = "coupon/couponList")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<List<CouponEntity>>> getCoupons(@Body RequestBody body);

    /**
     * 申请退货
     */
    @POST(value = "refund/applyRefund")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> applyRefund(@Body RefundApplyEntity refundApplyEntity);

    /**
     * 退货信息
     */
    @POST(value = "refund/refundInfo")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<RefundInfoEntity>> getRefundInfo(@Body RequestBody body);

    /**
     * 退货原因
     */
    @POST(value = "refund/refundReasons")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<RefundReasonEntity> getRefundReasons(@Body RequestBody body);

    /**
     * 提交退货
     */
    @POST(value = "refund/submitRefund")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> submitRefund(@Body RequestBody body);

    /**
     * 支付签名
     *
     * @param orderNo 订单号
     * @param payType 支付方式
     */
    @POST(value = "pay/paySign/{orderNo}/{payType}")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<PaySignEntity>> getPaySign(@Path("orderNo") String orderNo, @Path("payType") String payType, @Body RequestBody body);

    /**
     * 订单支付状态
     */
    @POST(value = "pay/orderStatus/{orderNo}/{payType}")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<OrderStatusEntity> getOrderStatus(@Path("orderNo") String orderNo, @Path("payType") String payType, @Body RequestBody body);

    /**
     * 支付信息
     */
    @POST(value = "pay/payInfo")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PayEntity> getPayInfo(@Body RequestBody body);
}
