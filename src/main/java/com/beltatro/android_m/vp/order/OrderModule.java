/*
 * Binds the order contract for one screen: the view given to the constructor and the injected
 * OrderModel, each cached per activity-scoped component.
 */
package com.beltatro.android_m.vp.order;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.injection.presenter.OrderModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen as the order view and OrderModel as the order model.
 */
@Module
public class OrderModule {
    /**
     * Set once by the constructor; the module itself never checks it for null.
     */
    private OrderContract.OrderContractView view;

    public OrderModule(OrderContract.OrderContractView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderContract.OrderContractView provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    OrderContract.OrderContractModel provideModel(OrderModel model) {
        return model;
    }
}
