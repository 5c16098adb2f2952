/*
 * Ties the confirm-order screen to its graph: one inject call fills ConfirmOrderActivity from
 * OrderModule's bindings and whatever AppComponent exposes.
 */
package com.beltatro.android_m.vp.order;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

/**
 * Activity-scoped graph of the confirm-order screen, built on AppComponent.
 */
@ActivityScope
@Component(modules = OrderModule.class, dependencies = AppComponent.class)
public interface OrderComponent {
    void inject(ConfirmOrderActivity activity);
}
