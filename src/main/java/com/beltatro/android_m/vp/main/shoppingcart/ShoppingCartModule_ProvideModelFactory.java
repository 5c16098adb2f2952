package com.beltatro.android_m.vp.main.shoppingcart;

import app.injection.presenter.MemberModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the cart Model by asking the module to adapt the MemberModel.
 */
public final class ShoppingCartModule_ProvideModelFactory implements Factory<ShoppingCartContract.Model> {
  private final ShoppingCartModule module;

  private final Provider<MemberModel> modelProvider;

  public ShoppingCartModule_ProvideModelFactory(
      ShoppingCartModule module, Provider<MemberModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShoppingCartContract.Model get() {
    // Calls the MemberModel provider on every get(); sharing one instance depends on the
    // component caching this factory.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingCartContract.Model> create(
      ShoppingCartModule module, Provider<MemberModel> modelProvider) {
    return new ShoppingCartModule_ProvideModelFactory(module, modelProvider);
  }
}
