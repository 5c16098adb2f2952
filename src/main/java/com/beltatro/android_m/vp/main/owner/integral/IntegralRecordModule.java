/*
 * Supplies the screen's View, which is the instance passed to the constructor, and its Model,
 * which is the shared MemberModel; both are activity-scoped.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.MemberModel;

@Module
public class IntegralRecordModule {
    private IntegralRecordContract.View view;

    public IntegralRecordModule(IntegralRecordContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    IntegralRecordContract.View provideView() {
        return this.view;
    }

    /**
     * This compiles only because MemberModel implements IntegralRecordContract.Model; no other
     * model is offered.
     */
    @ActivityScope
    @Provides
    IntegralRecordContract.Model provideModel(MemberModel api) {
        // The shared MemberModel serves as this screen's model.
        return api;
    }
}
