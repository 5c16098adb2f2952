/*
 * Resolves the Model by getting a MemberModel from its provider and passing it through
 * DeliveryAddressModule.provideModel, rejecting a null result.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.injection.presenter.MemberModel;

import javax.inject.Provider;

public final class DeliveryAddressModule_ProvideModelFactory implements Factory<DeliveryAddressContract.Model> {
  private final DeliveryAddressModule module;
  private final Provider<MemberModel> memberModelProvider;

  public DeliveryAddressModule_ProvideModelFactory(
      DeliveryAddressModule module, Provider<MemberModel> memberModelProvider) {
    assert module != null;
    this.module = module;
    assert memberModelProvider != null;
    this.memberModelProvider = memberModelProvider;
  }

  @Override
  public DeliveryAddressContract.Model get() {
    // Nothing is cached here: each get() asks memberModelProvider again, and the component wraps
    // this factory so the call happens once. A null result throws NullPointerException with the
    // message.
    return Preconditions.checkNotNull(
        module.provideModel(memberModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryAddressContract.Model> create(DeliveryAddressModule module, Provider<MemberModel> memberModelProvider) {
    return new DeliveryAddressModule_ProvideModelFactory(module, memberModelProvider);
  }
}
