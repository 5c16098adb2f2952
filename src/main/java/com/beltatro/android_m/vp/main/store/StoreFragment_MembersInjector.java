/*
 * Dagger builds this injector with a StorePresenter provider and calls injectMembers on each
 * fragment. The provider is passed on as it is, not as a presenter, so FragmentInjector decides
 * when a presenter is made.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.core.FragmentInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Hands StoreFragment its StorePresenter provider through FragmentInjector.
 */
public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
  private final Provider<StorePresenter> presenterProvider;

  public StoreFragment_MembersInjector(Provider<StorePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoreFragment> create(Provider<StorePresenter> presenterProvider) {
    return new StoreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoreFragment instance) {
    // A null fragment fails here with a clear message instead of inside FragmentInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
