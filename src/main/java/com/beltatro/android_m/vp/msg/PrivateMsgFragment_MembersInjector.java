/*
 * Gives a PrivateMsgFragment its presenter. create builds the injector around a presenter
 * provider, and injectMembers checks the fragment and hands both to
 * FragmentInjector.injectPresenter. The provider itself is passed on, so FragmentInjector decides
 * when a presenter is taken from it.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateMsgFragment_MembersInjector implements MembersInjector<PrivateMsgFragment> {
  private final Provider<PrivateMsgPresenter> presenterProvider;

  public PrivateMsgFragment_MembersInjector(Provider<PrivateMsgPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivateMsgFragment> create(Provider<PrivateMsgPresenter> presenterProvider) {
    return new PrivateMsgFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivateMsgFragment instance) {
    // A null target fails here with a NullPointerException and never reaches FragmentInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
