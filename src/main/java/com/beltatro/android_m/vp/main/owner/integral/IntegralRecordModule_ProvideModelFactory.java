/*
 * Produces the screen's Model by resolving the MemberModel provider and handing the result to
 * IntegralRecordModule.provideModel on every get(). Caching comes only from the DoubleCheck
 * wrapper that the component puts around this factory.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import app.injection.presenter.MemberModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntegralRecordModule_ProvideModelFactory
    implements Factory<IntegralRecordContract.Model> {
  private final IntegralRecordModule module;

  private final Provider<MemberModel> apiProvider;

  public IntegralRecordModule_ProvideModelFactory(
      IntegralRecordModule module, Provider<MemberModel> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public IntegralRecordContract.Model get() {
    // A null from provideModel is turned into a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(
        module.provideModel(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntegralRecordContract.Model> create(
      IntegralRecordModule module, Provider<MemberModel> apiProvider) {
    return new IntegralRecordModule_ProvideModelFactory(module, apiProvider);
  }
}
