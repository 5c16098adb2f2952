/*
 * Binds the pay contract for one screen: the view given to the constructor and the injected
 * PayModel, each cached per activity-scoped component.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen as the pay view and app.injection.presenter.PayModel as the pay model.
 */
@Module
public class PayModule {
    /**
     * A PayModule serves exactly one view, so each activity needs its own module instance.
     */
    private PayContract.View view;

    public PayModule(PayContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PayContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    PayContract.Model provideModel(app.injection.presenter.PayModel model) {
        return model;
    }
}
