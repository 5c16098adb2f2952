/*
 * Dagger factory that returns the view stored in a RefundModule and rejects null.
 */
package com.beltatro.android_m.vp.refund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundModule_ProvideViewFactory implements Factory<RefundApplyContract.RefundApplyView> {
  private final RefundModule module;

  public RefundModule_ProvideViewFactory(RefundModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RefundApplyContract.RefundApplyView get() {
    // A module built with a null view makes every get throw NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RefundApplyContract.RefundApplyView> create(RefundModule module) {
    return new RefundModule_ProvideViewFactory(module);
  }

  /**
   * Gives the same result as get.
   */
  public RefundApplyContract.RefundApplyView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
