/*
 * Declares PayActivity as the one injection target of the pay graph, which DaggerPayComponent
 * wires from PayModule and AppComponent.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

/**
 * Activity-scoped graph of the pay screen, built on AppComponent.
 */
@ActivityScope
@Component(modules = PayModule.class, dependencies = AppComponent.class)
public interface PayComponent {
    void inject(PayActivity activity);
}
