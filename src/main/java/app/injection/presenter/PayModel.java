/*
 * Model for payment: it asks the order API for a pay signature, an order's payment status and pay
 * info. Each call's Observable is returned without subscribing, and request bodies come from the
 * RequestParams builder.
 */
package app.injection.presenter;

import com.beltatro.android_m.entity.OrderStatusEntity;
import com.beltatro.android_m.entity.PayEntity;
import com.beltatro.android_m.entity.PaySignEntity;
import com.beltatro.android_m.vp.pay.PayContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import api.ApiResult;
import app.di.RequestParams;
import app.remote.ApiService;
import data.DataManager;
import mvp.BaseModel;
import rx.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class PayModel extends BaseModel<ApiService, DataManager> implements PayContract.Model {

    @Inject
    public PayModel(ApiService apiService, DataManager dataManager) {
        super(apiService, dataManager);
    }

    @Override
    public Observable<ApiResult<PaySignEntity>> requestPaySign(String orderNo, String payType) {
        // The body is built with no entries; orderNo and payType reach getPaySign as separate
        // arguments instead.
        RequestBody body = RequestParams.builder().build();
        return apiService.orderApi().getPaySign(orderNo, payType, body);
    }

    @Override
    public Observable<OrderStatusEntity> requestOrderStatus(String orderNo, String payType) {
        // Same shape as requestPaySign: an empty body, with both values passed as arguments.
        RequestBody body = RequestParams.builder().build();
        return apiService.orderApi().getOrderStatus(orderNo, payType, body);
    }

    @Override
    public Observable<PayEntity> getPayInfo(String orderNo) {
        // Here orderNo is sent in the form body.
        RequestBody body = RequestParams.builder().put("orderNo", orderNo).build();
        // Only orderNo is in this body, so it is the sole key the pay info lookup receives.
        return apiService.orderApi().getPayInfo(body);
    }
}
