package com.beltatro.android_m.vp.pay;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen as the pay view and app.injection.presenter.PayPresenter as the pay model.
 */
@Module
public class PayModule {
    /**
     * The module lives as long as the component, so the screen is held for that long too.
     */
    private PayContract.View2 view;

    public PayModule(PayContract.View2 view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PayContract.View2 provideView() {
        return this.view;
    }

    /**
     * Returns the data-side PayPresenter itself as the model. The screen's presenter is a
     * different class with the same simple name.
     */
    @ActivityScope
    @Provides
    PayContract.Model provideModel(app.injection.presenter.PayPresenter model) {
        return model;
    }
}
