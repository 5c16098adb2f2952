/*
 * Adapts OwnerModule.provideModel to Dagger's Factory interface, drawing the MemberModel from its
 * provider on each get.
 */
package com.beltatro.android_m.vp.main.owner;

import app.injection.presenter.MemberModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the contract model by asking OwnerModule to map the MemberModel; a null result throws
 * instead of reaching the presenter.
 */
public final class OwnerModuleModelFactory implements Factory<OwnerContract.Model> {
  private final OwnerModule module;

  private final Provider<MemberModel> dataProvider;

  public OwnerModuleModelFactory(OwnerModule module, Provider<MemberModel> dataProvider) {
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  /**
   * No caching here: every get asks dataProvider and the module again; OwnerComponentImpl wraps
   * this factory in DoubleCheck, so it runs once per component.
   */
  @Override
  public OwnerContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OwnerContract.Model> create(
      OwnerModule module, Provider<MemberModel> dataProvider) {
    return new OwnerModuleModelFactory(module, dataProvider);
  }
}
