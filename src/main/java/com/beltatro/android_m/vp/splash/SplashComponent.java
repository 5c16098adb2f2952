/*
 * Activity-scoped component that takes SplashModule and the objects AppComponent exposes and
 * injects a SplashActivity; its scoped bindings live as long as the component instance.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

@ActivityScope
@Component(modules = SplashModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}
