/*
 * Adapts SelectSexModule.provideModel to a Factory: it holds a module and a CommonModel provider,
 * and on get() passes the provider's value through the module, which returns it unchanged.
 */
package com.beltatro.android_m.vp.splash;

import javax.inject.Provider;

import app.injection.presenter.CommonModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the select-sex model. Each get() pulls a CommonModel through the module and
 * rejects null.
 */
public final class SelectSexModule_ProvideModelFactory implements Factory<SelectSexContract.Model> {
  private final SelectSexModule module;

  private final Provider<CommonModel> modelProvider;

  public SelectSexModule_ProvideModelFactory(
      SelectSexModule module, Provider<CommonModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SelectSexContract.Model get() {
    // A null from provideModel throws NullPointerException with this message; in
    // DaggerSelectSexComponent this factory is DoubleCheck-wrapped, so get() runs once per
    // component.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectSexContract.Model> create(
      SelectSexModule module, Provider<CommonModel> modelProvider) {
    return new SelectSexModule_ProvideModelFactory(module, modelProvider);
  }
}
