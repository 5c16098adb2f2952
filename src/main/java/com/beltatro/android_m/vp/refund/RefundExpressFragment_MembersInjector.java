/*
 * Injects the presenter into a RefundExpressFragment by passing the fragment and the presenter
 * provider to FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.refund;

import javax.inject.Provider;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

public final class RefundExpressFragment_MembersInjector implements MembersInjector<RefundExpressFragment> {
  /**
   * RefundComponentBuilder passes a DoubleCheck-wrapped provider, so every injection through one
   * component supplies the same presenter.
   */
  private final Provider<RefundApplyPresenter> presenterProvider;

  public RefundExpressFragment_MembersInjector(Provider<RefundApplyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RefundExpressFragment> create(Provider<RefundApplyPresenter> presenterProvider) {
    return new RefundExpressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RefundExpressFragment instance) {
    // A null fragment fails fast with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  /**
   * Runs the same null check and the same injection as injectMembers.
   */
  public void injectFragment(RefundExpressFragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(fragment, presenterProvider);
  }
}
