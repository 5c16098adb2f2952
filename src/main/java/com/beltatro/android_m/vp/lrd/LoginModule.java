/*
 * Holds the view handed in by the activity and binds LoginContract.Model to MemberModel, both at
 * activity scope.
 */
package com.beltatro.android_m.vp.lrd;

import app.injection.presenter.MemberModel;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the login screen as the view and MemberModel as the login model.
 */
@Module
public class LoginModule {
    private LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    LoginContract.Model provideModel(MemberModel model) {
        return model;
    }
}
