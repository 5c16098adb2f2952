package com.beltatro.android_m.vp.splash;

import javax.inject.Provider;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

/**
 * Hands the fragment its SplashPresenter2 provider through FragmentInjector. A null fragment
 * throws NullPointerException.
 */
public final class SelectSexFragment_MembersInjector implements MembersInjector<SelectSexFragment> {
  private final Provider<SplashPresenter2> presenterProvider;

  /**
   * The null check is only an assert, so it takes effect only when assertions are enabled.
   */
  public SelectSexFragment_MembersInjector(Provider<SplashPresenter2> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectSexFragment> create(
      Provider<SplashPresenter2> presenterProvider) {
    return new SelectSexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectSexFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
