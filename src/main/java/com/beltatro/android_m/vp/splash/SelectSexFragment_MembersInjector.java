/*
 * Holds the presenter provider given at creation and forwards it unchanged on every injectMembers
 * call. Each fragment injected through one DaggerSelectSexComponent therefore receives the same
 * DoubleCheck-wrapped provider.
 */
package com.beltatro.android_m.vp.splash;

import javax.inject.Provider;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

/**
 * Hands the fragment its SelectSexPresenter provider through FragmentInjector. A null fragment
 * throws NullPointerException.
 */
public final class SelectSexFragment_MembersInjector implements MembersInjector<SelectSexFragment> {
  private final Provider<SelectSexPresenter> presenterProvider;

  public SelectSexFragment_MembersInjector(Provider<SelectSexPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectSexFragment> create(
      Provider<SelectSexPresenter> presenterProvider) {
    return new SelectSexFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectSexFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter; with the DoubleCheck provider from
    // the component, every get() made on it returns the same presenter.
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
