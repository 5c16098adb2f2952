/*
 * Gives a PrivateMsgMainFragment the same kind of presenter as the other message fragment. create
 * wraps a PrivateMsgPresenter provider, and injectMembers rejects a null fragment before
 * FragmentInjector.injectPresenter receives the fragment and the provider together.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateMsgMainFragment_MembersInjector implements MembersInjector<PrivateMsgMainFragment> {
  private final Provider<PrivateMsgPresenter> presenterProvider;

  public PrivateMsgMainFragment_MembersInjector(Provider<PrivateMsgPresenter> presenterProvider) {
    // Checked only when assertions are enabled, so in a normal run a null provider is kept without
    // complaint.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivateMsgMainFragment> create(Provider<PrivateMsgPresenter> presenterProvider) {
    return new PrivateMsgMainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivateMsgMainFragment instance) {
    // Guards FragmentInjector against a null fragment by throwing first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
