/*
 * Serves the pay-view binding by reading it back from the PayModule it holds, and fails on a null
 * view.
 */
package com.beltatro.android_m.vp.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view stored in PayModule at construction time.
 */
public final class PayModule_ProvideViewFactory implements Factory<PayContract.View> {
  private final PayModule module;

  public PayModule_ProvideViewFactory(PayModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PayContract.View get() {
    // A PayModule built with a null view makes this throw on the first get, not at construction.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayContract.View> create(PayModule module) {
    return new PayModule_ProvideViewFactory(module);
  }
}
