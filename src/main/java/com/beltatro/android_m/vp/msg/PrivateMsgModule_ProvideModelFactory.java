package com.beltatro.android_m.vp.msg;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection.presenter.PrivateMsgModel;

public final class PrivateMsgModule_ProvideModelFactory implements Factory<PrivateMsgContract.MsgModel> {
  private final PrivateMsgModule module;

  private final Provider<PrivateMsgModel> modelProvider;

  public PrivateMsgModule_ProvideModelFactory(
      PrivateMsgModule module, Provider<PrivateMsgModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PrivateMsgContract.MsgModel get() {
    return provideModel();
  }

  public PrivateMsgContract.MsgModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrivateMsgContract.MsgModel> create(
      PrivateMsgModule module, Provider<PrivateMsgModel> modelProvider) {
    return new PrivateMsgModule_ProvideModelFactory(module, modelProvider);
  }
}
