/*
 * get calls OrderModule.provideView each time a view is requested, and Preconditions.checkNotNull
 * turns a null result into a NullPointerException carrying the message shown.
 */
package com.beltatro.android_m.vp.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view stored in OrderModule at construction time.
 */
public final class OrderModule_ProvideViewFactory implements Factory<OrderContract.OrderContractView> {
  private final OrderModule module;

  public OrderModule_ProvideViewFactory(OrderModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderContract.OrderContractView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.OrderContractView> create(OrderModule module) {
    return new OrderModule_ProvideViewFactory(module);
  }
}
