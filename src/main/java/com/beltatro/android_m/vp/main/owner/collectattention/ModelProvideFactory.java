/*
 * Each get asks the MemberModel provider for an instance and passes it through
 * module.provideModel, failing with a NullPointerException if the result is null. The factory
 * keeps no instance itself, so reuse comes from the DoubleCheck wrapper the component puts around
 * it.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import app.injection.presenter.MemberModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that turns the shared MemberModel into the Model binding through the module.
 */
public final class ModelProvideFactory implements Factory<CollectAttentionContract.Model> {
  private final CollectAttentionModule module;
  private final Provider<MemberModel> modelProvider;

  public ModelProvideFactory(CollectAttentionModule module, Provider<MemberModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }


  public CollectAttentionContract.Model provideModel() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectAttentionContract.Model> create(CollectAttentionModule module, Provider<MemberModel> modelProvider) {
    return new ModelProvideFactory(module, modelProvider);
  }

  @Override
  public CollectAttentionContract.Model get() {
    return provideModel();
  }
}
