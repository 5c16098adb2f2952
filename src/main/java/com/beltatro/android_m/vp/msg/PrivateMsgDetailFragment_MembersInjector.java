/*
 * Dagger injector for PrivateMsgDetailFragment: it keeps a PrivateMsgPresenter provider from
 * construction and, for each fragment, passes that provider to FragmentInjector.injectPresenter.
 * It does not resolve a presenter itself.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateMsgDetailFragment_MembersInjector implements MembersInjector<PrivateMsgDetailFragment> {
  private final Provider<PrivateMsgPresenter> presenterProvider;

  public PrivateMsgDetailFragment_MembersInjector(Provider<PrivateMsgPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivateMsgDetailFragment> create(Provider<PrivateMsgPresenter> presenterProvider) {
    return new PrivateMsgDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivateMsgDetailFragment instance) {
    // A null fragment is rejected with a clear message before FragmentInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
