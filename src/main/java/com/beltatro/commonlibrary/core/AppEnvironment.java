package com.beltatro.commonlibrary.core;

import android.app.Application;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app-wide environment built from the Application at start-up and kept by the app object and
 * the network module.
 */
@Singleton
public final class AppEnvironment {

    private final Application application;

    @Inject
    public AppEnvironment(Application application) {
        this.application = application;
    }
}
