package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.entity.TestMall;
import com.beltatro.districtpicker.WrapAddressApiEntity;

import api.ApiResult;

import mvp.IPresenter;
import mvp.IView;

import rx.Observable;

import java.util.List;

/**
 * 门店: the view shows the malls and their web page, the model loads the mall list (and the
 * product look-ups the scan screen shares with it).
 */
public interface StoreContract {

    /**
     * StorePresenter calls showMalls, showErrorView and openCustomerService; isResetLoad is passed
     * through unchanged from loadMalls.
     */
    interface View extends IView {
        void showMalls(List<Mall> malls, boolean isResetLoad);

        void showErrorView();

        void refresh();

        void openCustomerService(String tag);
    }

    /**
     * StoreModule binds CommonPresenter to this type. Only getMallList and getProductSupply come
     * wrapped in ApiResult.
     */
    interface Model extends IPresenter {
        Observable<ApiResult<List<Mall>>> getMallList();

        Observable<ApiResult<SupplySidEntity>> getProductSupply(String productSid, String price);

        Observable<BarCodeEntity> getBarCodeInfo(String productBarCode);

        Observable<TestMall> getTestMall();

        Observable<WrapAddressApiEntity> getAddressList();
    }
}
