/*
 * Backs the UserModel binding. Each get pulls a MemberModel from the provider and passes it
 * through UserModule.provideModel. The factory keeps no instance itself, so every get calls the
 * provider again.
 */
package com.beltatro.android_m.vp.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.injection.presenter.MemberModel;

import javax.inject.Provider;

/**
 * Builds the UserModel by passing a fresh MemberModel from its provider into the module.
 */
public final class UserModule_ProvideModelFactory implements Factory<UserContract.UserModel> {
  private final UserModule module;
  private final Provider<MemberModel> modelProvider;

  public UserModule_ProvideModelFactory(UserModule module, Provider<MemberModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.UserModel get() {  
    // A null from provideModel becomes a NullPointerException carrying this message, so a
    // dependent never receives a null model from this factory.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.UserModel> create(UserModule module, Provider<MemberModel> modelProvider) {  
    return new UserModule_ProvideModelFactory(module, modelProvider);
  }
}
