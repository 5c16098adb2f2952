/*
 * Declares the activity-scoped component that takes shared services from AppComponent and the
 * screen's view from GuideModule, with one inject method per guide activity.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;

import dagger.Component;

/**
 * 导购页面依赖注入
 */
@ActivityScope
@Component(modules = GuideModule.class,dependencies = AppComponent.class)
public interface GuideComponent {

    /**
     * Each method fills the given activity's presenter; a new guide activity needs its own method
     * here and a matching injector in DaggerGuideComponent.
     */
    void injectEditGoods(EditGoodsActivity activity);

    void injectPushGrounding(PushGroundingActivity activity);

    void injectAllProductList(AllProductListActivity activity);

    void injectSingleProduct(SingleProductActivity activity);

    void injectProductListByParam(ProductListByParamActivity activity);

    void injectSalesRecord(SalesRecordActivity activity);

    void injectCouponInfo(CouponInfoActivity couponInfoActivity);
}
