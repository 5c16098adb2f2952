/*
 * Injects a UserPresenter into any UserContract.MsgView. injectMembers hands the instance and the
 * presenter provider kept from construction to FragmentInjector.injectPresenter; create is a
 * static shorthand for the constructor.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgView_MembersInjector implements MembersInjector<UserContract.MsgView> {
  private final Provider<UserPresenter> presenterProvider;

  public MsgView_MembersInjector(Provider<UserPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserContract.MsgView> create(Provider<UserPresenter> presenterProvider) {
    return new MsgView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserContract.MsgView instance) {
    // A null target fails fast with NullPointerException before FragmentInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
