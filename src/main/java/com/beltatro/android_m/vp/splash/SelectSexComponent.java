/*
 * Activity-scoped component that joins SelectSexModule with the objects AppComponent exposes,
 * offering a single inject method for SelectSexFragment.
 */
package com.beltatro.android_m.vp.splash;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

@ActivityScope
@Component(modules = SelectSexModule.class, dependencies = AppComponent.class)
public interface SelectSexComponent {
    void inject(SelectSexFragment activity);
}
