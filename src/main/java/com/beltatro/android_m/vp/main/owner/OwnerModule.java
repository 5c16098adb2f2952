/*
 * Supplies the screen's view, held from construction, and exposes the injected MemberModel as the
 * contract model; both bindings are activity-scoped.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.MemberModel;

@Module
public class OwnerModule {
    private OwnerContract.View view;
    public OwnerModule(OwnerContract.View view){
        this.view =view;
    }

    @ActivityScope
    @Provides
    OwnerContract.View provideView(){
        return this.view;
    }

    @ActivityScope
    @Provides
    OwnerContract.Model provideModel(MemberModel userRepository){
        return userRepository;
    }
}
