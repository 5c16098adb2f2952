package com.beltatro.android_m.vp.splash;

import javax.inject.Provider;

import app.injection.presenter.CommonPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the splash model. Each get() asks modelProvider for a CommonPresenter and rejects a
 * null result.
 */
public final class SplashModule_ProvideModelFactory implements Factory<SplashContract.Model> {
  private final SplashModule module;
  private final Provider<CommonPresenter> modelProvider;

  public SplashModule_ProvideModelFactory(SplashModule module, Provider<CommonPresenter> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SplashContract.Model get() {
    // A null from provideModel throws NullPointerException here rather than injecting a null
    // model.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashContract.Model> create(SplashModule module, Provider<CommonPresenter> modelProvider) {
    return new SplashModule_ProvideModelFactory(module, modelProvider);
  }
}
