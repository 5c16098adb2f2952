/*
 * Pairs a SplashModule with the CommonModel provider so DaggerSplashComponent can obtain the
 * splash model. SplashModule.provideModel hands back the CommonModel it receives, so the result is
 * the same object the provider returned.
 */
package com.beltatro.android_m.vp.splash;

import javax.inject.Provider;

import app.injection.presenter.CommonModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the splash model. Each get() asks modelProvider for a CommonModel and rejects a
 * null result.
 */
public final class SplashModule_ProvideModelFactory implements Factory<SplashContract.Model> {
  private final SplashModule module;
  private final Provider<CommonModel> modelProvider;

  public SplashModule_ProvideModelFactory(SplashModule module, Provider<CommonModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SplashContract.Model get() {
    // Inside DaggerSplashComponent both this factory and the CommonModel provider are
    // DoubleCheck-wrapped, so this body runs once per component.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.Model> create(SplashModule module, Provider<CommonModel> modelProvider) {
    return new SplashModule_ProvideModelFactory(module, modelProvider);
  }
}
