package com.beltatro.android_m.vp.splash;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.injection.presenter.CommonModel;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the fragment as the view and binds CommonModel as the select-sex model, scoped to
 * the component.
 */
@Module
public class SelectSexModule {
    private SelectSexContract.View view;

    /**
     * The view is held as given. A null view fails only when provideView's factory runs.
     */
    public SelectSexModule(SelectSexContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SelectSexContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    SelectSexContract.Model provideModel(CommonModel model) {
        return model;
    }
}
