package com.beltatro.android_m.vp.splash;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.injection.presenter.CommonModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the SplashActivity as the view and binds CommonModel as the splash model.
 */
@Module
public class SplashModule {
    private SplashContract.View view;

    /**
     * The view is held for the lifetime of the component. A null view fails later, when the
     * provider is called.
     */
    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SplashContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    SplashContract.Model provideModel(CommonModel model) {
        return model;
    }
}
