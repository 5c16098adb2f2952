package com.beltatro.commonlibrary.core;

import android.app.Application;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app-wide environment the Dagger graph hands out (AppComponent.provideCoreService, AppLike's
 * injected field): built once from the Application.
 */
@Singleton
public class AppEnvironment {

    private final Application application;

    @Inject
    public AppEnvironment(Application application) {
        this.application = application;
    }
}
