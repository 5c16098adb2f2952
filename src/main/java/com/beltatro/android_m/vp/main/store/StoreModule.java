/*
 * Feeds the store graph its two contract bindings: the view object given to the constructor, and
 * the injected CommonModel returned as the model.
 */
package com.beltatro.android_m.vp.main.store;

import app.injection.presenter.CommonModel;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the StoreFragment as the view and binds CommonModel as the store model.
 */
@Module
public class StoreModule {
    private StoreContract.View view;

    public StoreModule(StoreContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    StoreContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    StoreContract.Model provideModel(CommonModel model) {
        return model;
    }
}
