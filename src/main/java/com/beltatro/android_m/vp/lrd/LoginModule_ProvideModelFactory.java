/*
 * Lets the component obtain the login model by asking the module, passing the MemberModel from the
 * given provider.
 */
package com.beltatro.android_m.vp.lrd;

import app.injection.presenter.MemberModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;
  private final Provider<MemberModel> modelProvider;

  public LoginModule_ProvideModelFactory(LoginModule module, Provider<MemberModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // Each get() asks the MemberModel provider again. The component wraps this factory in
    // DoubleCheck, so it runs once per component. A null from provideModel throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Model> create(LoginModule module, Provider<MemberModel> modelProvider) {
    return new LoginModule_ProvideModelFactory(module, modelProvider);
  }
}
