/*
 * Adapts a CommonModel provider into a StoreContract.Model provider by calling
 * StoreModule.provideModel on every get; it caches nothing, so the component wraps it in
 * DoubleCheck.
 */
package com.beltatro.android_m.vp.main.store;

import app.injection.presenter.CommonModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideModelFactory implements Factory<StoreContract.Model> {
  private final StoreModule module;
  private final Provider<CommonModel> modelProvider;

  public StoreModule_ProvideModelFactory(StoreModule module, Provider<CommonModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public StoreContract.Model get() {
    // modelProvider.get runs first, so its failure surfaces before the module is called; a null
    // result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreContract.Model> create(StoreModule module, Provider<CommonModel> modelProvider) {
    return new StoreModule_ProvideModelFactory(module, modelProvider);
  }
}
