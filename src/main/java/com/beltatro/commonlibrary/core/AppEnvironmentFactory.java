package com.beltatro.commonlibrary.core;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 *
 * @generated
 */
public final class AppEnvironmentFactory implements Factory<AppEnvironment> {
  private final Provider<Application> applicationProvider;

  public AppEnvironmentFactory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppEnvironment get() {
    return new AppEnvironment(applicationProvider.get());
  }

  public static Factory<AppEnvironment> create(Provider<Application> applicationProvider) {
    return new AppEnvironmentFactory(applicationProvider);
  }
}
