/*
 * Keeps the LoginPresenter Provider given at creation and passes that Provider, not a built
 * presenter, on each injectMembers call.
 */
package com.beltatro.android_m.vp.lrd;

import com.beltatro.android_m.core.ActivityInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Hands LRDActivity its LoginPresenter provider through ActivityInjector.
 */
public final class LRDActivity_MembersInjector implements MembersInjector<LRDActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LRDActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    // Only checked when Java assertions are enabled; otherwise a null provider is stored as it is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LRDActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LRDActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LRDActivity instance) {
    // A null activity fails here with NullPointerException before ActivityInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
