/*
 * Resolves the pay-model binding on each get by pulling a PayModel from its provider, passing it
 * through PayModule.provideModel and rejecting a null result.
 */
package com.beltatro.android_m.vp.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces the pay model by asking the module to adapt app.injection.presenter.PayModel.
 */
public final class PayModule_ProvideModelFactory implements Factory<PayContract.Model> {
  private final PayModule module;

  private final Provider<app.injection.presenter.PayModel> modelProvider;

  public PayModule_ProvideModelFactory(
      PayModule module, Provider<app.injection.presenter.PayModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PayContract.Model get() {
    // Does no caching; DaggerPayComponent wraps this factory in DoubleCheck, and that wrapper
    // gives the single model per component.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayContract.Model> create(
      PayModule module, Provider<app.injection.presenter.PayModel> modelProvider) {
    return new PayModule_ProvideModelFactory(module, modelProvider);
  }
}
