/*
 * Sets a SplashActivity's presenter by passing the presenter provider, not a built presenter, to
 * ActivityInjector.injectPresenter. A null activity is rejected with NullPointerException before
 * ActivityInjector is reached. In DaggerSplashComponent the provider is DoubleCheck-wrapped, so
 * every get() through it yields the one presenter of that component.
 */
package com.beltatro.android_m.vp.splash;

import javax.inject.Provider;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

}
