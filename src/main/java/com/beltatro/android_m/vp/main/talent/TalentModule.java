/*
 * Talent graph module: keeps the TalentView given to its constructor and returns it as the view,
 * and returns the injected TalentModel as TalentContract.Model; both are ActivityScope, so one of
 * each per component.
 */
package com.beltatro.android_m.vp.main.talent;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.TalentModel;

/**
 * Holds the view passed in by the screen, and exposes the raw model under the contract Presenter
 * type.
 */
@Module
public class TalentModule {

    private TalentContract.TalentView view;

    /**
     * 构建TalentModule时,将View的实现类传进来,这样就可以提供View的实现类給presenter
     *
     * @param view
     */
    public TalentModule(TalentContract.TalentView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TalentContract.TalentView provideTalentView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    TalentContract.Model provideModel(TalentModel model) {
        return model;
    }
}
