/*
 * Wraps GetValidateModule.provideValidateModel as a Dagger Factory, which
 * DaggerGetValidateComponent then wraps in DoubleCheck.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.vp.user.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.injection.presenter.MemberModel;

import javax.inject.Provider;

/**
 * Factory for the UserModel binding; each get() pulls a MemberModel and passes it through the
 * module.
 */
public final class GetValidateModule_ProvideValidateModelFactory
    implements Factory<UserContract.UserModel> {
  private final GetValidateModule module;

  private final Provider<MemberModel> modelProvider;

  public GetValidateModule_ProvideValidateModelFactory(
      GetValidateModule module, Provider<MemberModel> modelProvider) {
    // Java assertions run only when they are enabled at runtime, so a null argument may pass
    // unnoticed here.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.UserModel get() {
    // There is no caching at this level; each get() calls the module again, and the single
    // instance comes from the DoubleCheck wrapper. A null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideValidateModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static entry point used by the generated component.
   */
  public static Factory<UserContract.UserModel> create(
      GetValidateModule module, Provider<MemberModel> modelProvider) {
    return new GetValidateModule_ProvideValidateModelFactory(module, modelProvider);
  }
}
