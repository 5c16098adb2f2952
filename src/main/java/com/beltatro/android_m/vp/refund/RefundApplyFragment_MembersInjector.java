/*
 * Injects the presenter into a RefundApplyFragment by passing the fragment and the presenter
 * provider to FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.refund;

import javax.inject.Provider;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

public final class RefundApplyFragment_MembersInjector implements MembersInjector<RefundApplyFragment> {
  /**
   * RefundComponentBuilder passes a DoubleCheck-wrapped provider, so every injection through one
   * component gets the same presenter.
   */
  private final Provider<RefundApplyPresenter> presenterProvider;

  public RefundApplyFragment_MembersInjector(Provider<RefundApplyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RefundApplyFragment> create(Provider<RefundApplyPresenter> presenterProvider) {
    return new RefundApplyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RefundApplyFragment instance) {
    // A null fragment fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  /**
   * Runs the same null check and the same injection as injectMembers.
   */
  public void injectFragment(RefundApplyFragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(fragment, presenterProvider);
  }
}
