/*
 * Resolves the order-model binding on each get: it pulls an OrderModel from its provider, passes
 * it through OrderModule.provideModel and rejects a null result.
 */
package com.beltatro.android_m.vp.order;

import app.injection.presenter.OrderModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces the order model by asking the module to adapt the OrderModel.
 */
public final class OrderModule_ProvideModelFactory implements Factory<OrderContract.OrderContractModel> {
  private final OrderModule module;

  private final Provider<OrderModel> modelProvider;

  public OrderModule_ProvideModelFactory(OrderModule module, Provider<OrderModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderContract.OrderContractModel get() {
    // Keeps no cache of its own, so repeated calls ask the provider again; a single instance needs
    // a caching wrapper around this factory.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.OrderContractModel> create(
      OrderModule module, Provider<OrderModel> modelProvider) {
    return new OrderModule_ProvideModelFactory(module, modelProvider);
  }
}
