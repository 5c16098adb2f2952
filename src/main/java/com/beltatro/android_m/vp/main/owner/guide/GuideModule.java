package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the activity's view and exposes GuideModel as the GuideContract.Model the presenter
 * uses as its model.
 */
@Module
public class GuideModule {
    private GuideContract.View view;

    /**
     * The view is held for the module's lifetime and handed out as-is.
     */
    public GuideModule(GuideContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GuideContract.View provideGuideView() {
        return view;
    }

    /**
     * GuideModel is bound to the contract's Presenter interface, so the presenter's mModel is a
     * GuideModel.
     */
    @ActivityScope
    @Provides
    GuideContract.Model provideGuideModel(GuideModel model) {
        return model;
    }
}
