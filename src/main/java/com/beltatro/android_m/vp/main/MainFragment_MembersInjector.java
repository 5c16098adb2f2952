/*
 * Injects a MainFragment's members through Dagger's MembersInjector contract. It passes the
 * fragment and the stored UserPresenter provider to FragmentInjector.injectPresenter, and create
 * is a static factory that calls the same constructor.
 */
package com.beltatro.android_m.vp.main;

import com.beltatro.android_m.core.FragmentInjector;
import com.beltatro.android_m.vp.user.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<UserPresenter> userPresenterProvider;

  public MainFragment_MembersInjector(Provider<UserPresenter> userPresenterProvider) {
    // A Java assert only runs when assertions are enabled, so a null provider can otherwise get
    // through here unchecked.
    assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<UserPresenter> userPresenterProvider) {
    return new MainFragment_MembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The null check fails fast, before the provider or FragmentInjector is ever touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, userPresenterProvider);
  }
}
