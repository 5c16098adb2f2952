/*
 * Activity-scoped component that draws on IntegralRecordModule and AppComponent to inject an
 * IntegralRecordActivity.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import app.di.AppComponent;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = IntegralRecordModule.class, dependencies = AppComponent.class)
public interface IntegralRecordComponent {

    void inject(IntegralRecordActivity activity);
}
