package com.beltatro.android_m.vp.msg;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;
import app.injection.presenter.PrivateMsgModel;

@Module
public class PrivateMsgModule  {

    private PrivateMsgContract.MsgView view;


    /**
     * 构建PrivateMsgModule时,将View的实现类传进来,这样就可以提供View的实现类給presenter
     *
     * @param view
     */
    public PrivateMsgModule(PrivateMsgContract.MsgView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PrivateMsgContract.MsgView provideView() {
        return this.view;
    }
    @ActivityScope
    @Provides
    PrivateMsgContract.MsgModel provideModel(PrivateMsgModel model) {

        return model;
    }


}
