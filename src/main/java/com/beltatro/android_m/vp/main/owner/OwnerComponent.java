/*
 * Declares the activity-scoped Dagger component that fills an OwnerFragment's fields, using
 * OwnerModule and objects exported by AppComponent.
 */
package com.beltatro.android_m.vp.main.owner;

import app.di.AppComponent;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = OwnerModule.class, dependencies = AppComponent.class)
public interface OwnerComponent {

    void inject(OwnerFragment fragment);

}
