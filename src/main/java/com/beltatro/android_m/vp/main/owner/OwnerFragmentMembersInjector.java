/*
 * Injects an OwnerFragment by handing the OwnerPresenter provider to
 * FragmentInjector.injectPresenter; a null fragment throws NullPointerException before the
 * provider is used.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerFragmentMembersInjector implements MembersInjector<OwnerFragment> {
  private final Provider<OwnerPresenter> presenterProvider;

  public OwnerFragmentMembersInjector(Provider<OwnerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that OwnerComponentImpl calls with its cached presenter provider.
   */
  public static MembersInjector<OwnerFragment> create(Provider<OwnerPresenter> presenterProvider) {
    return new OwnerFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OwnerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
