package com.beltatro.android_m.core;

import com.beltatro.commonlibrary.core.AppEnvironment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 *
 * @generated
 */
public final class AppLike_MembersInjector implements MembersInjector<AppLike> {
  private final Provider<AppEnvironment> appEnvironmentProvider;

  public AppLike_MembersInjector(Provider<AppEnvironment> appEnvironmentProvider) {
    assert appEnvironmentProvider != null;
    this.appEnvironmentProvider = appEnvironmentProvider;
  }

  public static MembersInjector<AppLike> create(Provider<AppEnvironment> appEnvironmentProvider) {
    return new AppLike_MembersInjector(appEnvironmentProvider);
  }

  @Override
  public void injectMembers(AppLike instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appEnvironment = appEnvironmentProvider.get();
  }

  public static void injectAppEnvironment(
      AppLike instance, Provider<AppEnvironment> appEnvironmentProvider) {
    instance.appEnvironment = appEnvironmentProvider.get();
  }
}
