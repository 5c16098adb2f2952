/*
 * Declares the activity-scoped login component. It takes its shared services from AppComponent and
 * fills in LRDActivity's injected members.
 */
package com.beltatro.android_m.vp.lrd;

import app.di.AppComponent;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LRDActivity activity);
}
