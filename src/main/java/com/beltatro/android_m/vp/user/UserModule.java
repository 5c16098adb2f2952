/*
 * Feeds the user screens' graph with two activity-scoped bindings: the view given at construction,
 * and the injected MemberModel exposed as the UserModel.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.MemberModel;

@Module
public class UserModule {
    /**
     * Left null if null is passed in. provideView then returns null, and its factory turns that
     * into a NullPointerException.
     */
    private UserContract.UserView view;

    /**
     * 构建UserModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter的构造函数
     */
    public UserModule(UserContract.UserView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserContract.UserView provideView() {
        return this.view;
    }


    /**
     * The model is the injected MemberModel itself, exposed under the UserModel type.
     */
    @ActivityScope
    @Provides
    UserContract.UserModel provideModel(MemberModel model) {
        return model;
    }
}
