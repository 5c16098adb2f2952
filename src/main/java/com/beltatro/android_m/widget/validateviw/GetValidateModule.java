/*
 * Provides two ActivityScope bindings: the view given to the constructor, and the MemberModel
 * exposed as UserContract.UserModel.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.MemberModel;

@Module
public class GetValidateModule {
    private final GetValidateContract.View view;

    public GetValidateModule(GetValidateContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GetValidateContract.View provideValidateView() {
        return view;
    }


    @ActivityScope
    @Provides
    UserContract.UserModel provideValidateModel(MemberModel model) {
        // Works only while MemberModel implements UserContract.UserModel; the generated component
        // builds it from ApiService and DataManager.
        return model;
    }
}
