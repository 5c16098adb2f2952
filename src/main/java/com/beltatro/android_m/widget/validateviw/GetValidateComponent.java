/*
 * A Dagger component scoped to ActivityScope that injects GetValidate, using GetValidateModule
 * bindings together with those AppComponent exposes.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

import app.di.AppComponent;

@ActivityScope
@Component(modules = GetValidateModule.class, dependencies = AppComponent.class)
public interface GetValidateComponent {
    void inject(GetValidate componentView);
}
