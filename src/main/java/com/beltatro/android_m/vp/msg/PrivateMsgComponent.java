package com.beltatro.android_m.vp.msg;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

@ActivityScope
@Component(modules = PrivateMsgModule.class,dependencies = AppComponent.class)
public interface PrivateMsgComponent {

    void inject(PrivateMsgFragment fragment);

    void inject(PrivateMsgMainFragment fragment);

    void inject(PrivateMsgDetailFragment fragment);

}
