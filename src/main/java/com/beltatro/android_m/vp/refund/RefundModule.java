/*
 * Supplies the two bindings that differ per refund screen: the view it was constructed with, and
 * the contract Model, which is the OrderModel passed in.
 */
package com.beltatro.android_m.vp.refund;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.injection.presenter.OrderModel;
import dagger.Module;
import dagger.Provides;

@Module
public class RefundModule {
    private RefundApplyContract.RefundApplyView view;

    public RefundModule(RefundApplyContract.RefundApplyView view) {
        this.view = view;
    }

    /**
     * The scope matches RefundComponent, and the builder also caches the result in DoubleCheck.
     */
    @ActivityScope
    @Provides
    RefundApplyContract.RefundApplyView provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    RefundApplyContract.Model provideModel(OrderModel model) {
        return model;
    }
}
