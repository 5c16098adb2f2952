/*
 * Declares the store tab's ActivityScope graph, whose only entry point fills a StoreFragment from
 * StoreModule and the bindings AppComponent exposes.
 */
package com.beltatro.android_m.vp.main.store;

import app.di.AppComponent;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

/**
 * Graph of the store tab; it needs the AppComponent as a parent dependency.
 */
@ActivityScope
@Component(modules = StoreModule.class, dependencies = AppComponent.class)
public interface StoreComponent {
    void inject(StoreFragment fragment);
}
