package com.beltatro.android_m.vp.order;

import app.injection.presenter.OrderPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces the order model by asking the module to adapt the OrderPresenter.
 */
public final class OrderModule_ProvideModelFactory implements Factory<OrderContract.OrderContractModel> {
  private final OrderModule module;

  private final Provider<OrderPresenter> modelProvider;

  public OrderModule_ProvideModelFactory(OrderModule module, Provider<OrderPresenter> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  /**
   * Nothing is cached here; each get() asks modelProvider again. DaggerOrderComponent wraps this
   * factory in DoubleCheck so only one instance is made.
   */
  @Override
  public OrderContract.OrderContractModel get() {
    // A null from provideModel fails at once with a message, before it can reach the presenter.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.OrderContractModel> create(
      OrderModule module, Provider<OrderPresenter> modelProvider) {
    return new OrderModule_ProvideModelFactory(module, modelProvider);
  }
}
