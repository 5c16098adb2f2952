/*
 * Holds the module and a GuideModel provider, and asks the module for the model on every get().
 */
package com.beltatro.android_m.vp.main.owner.guide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GuideModel as GuideContract.Model through the module method.
 */
public final class GuideModuleProvideModelFactory implements Factory<GuideContract.Model> {
  private final GuideModule module;

  private final Provider<GuideModel> modelProvider;

  public GuideModuleProvideModelFactory(
      GuideModule module, Provider<GuideModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public GuideContract.Model get() {
    // provideGuideModel returns its argument unchanged, so a null from modelProvider makes
    // checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGuideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuideContract.Model> create(
      GuideModule module, Provider<GuideModel> modelProvider) {
    return new GuideModuleProvideModelFactory(module, modelProvider);
  }
}
