/*
 * Dagger factory that turns RefundModule.provideModel into a Provider for the contract Model,
 * fetching the OrderModel from its provider on each call.
 */
package com.beltatro.android_m.vp.refund;

import javax.inject.Provider;

import app.injection.presenter.OrderModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get and provideModel behave the same way. Each call asks modelProvider, which
 * RefundComponentBuilder wraps in DoubleCheck, so the same OrderModel comes back every time.
 */
public final class RefundModule_ProvideModelFactory implements Factory<RefundApplyContract.Model> {
  private final RefundModule module;

  private final Provider<OrderModel> modelProvider;

  public RefundModule_ProvideModelFactory(RefundModule module, Provider<OrderModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RefundApplyContract.Model get() {
    // A null from provideModel becomes a NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * RefundComponentBuilder wraps the returned factory in DoubleCheck as well, so get runs once per
   * component.
   */
  public static Factory<RefundApplyContract.Model> create(RefundModule module, Provider<OrderModel> modelProvider) {
    return new RefundModule_ProvideModelFactory(module, modelProvider);
  }

  public RefundApplyContract.Model provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
