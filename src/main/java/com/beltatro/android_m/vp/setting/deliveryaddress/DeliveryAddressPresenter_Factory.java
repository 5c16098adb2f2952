/*
 * Builds a DeliveryAddressPresenter on each get() from the current Model, View and RequestErrorHub
 * providers. It then runs the supplied members injector over the new object before returning it.
 * Nothing is cached here, so any caching comes from the providers passed in. In this screen's
 * component the Model and View providers are cached and the members injector is a no-op.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import event.RequestErrorHub;

import javax.inject.Provider;

public final class DeliveryAddressPresenter_Factory implements Factory<DeliveryAddressPresenter> {
  private final MembersInjector<DeliveryAddressPresenter> membersInjector;
  private final Provider<DeliveryAddressContract.Model> modelProvider;
  private final Provider<DeliveryAddressContract.View> viewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;

  public DeliveryAddressPresenter_Factory(
      MembersInjector<DeliveryAddressPresenter> membersInjector, Provider<DeliveryAddressContract.Model> modelProvider, Provider<DeliveryAddressContract.View> viewProvider, Provider<RequestErrorHub> errorHandlerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DeliveryAddressPresenter get() {
    // The providers are called left to right, Model, then View, then RequestErrorHub; if one
    // throws, no presenter is made.
    return MembersInjectors.injectMembers(membersInjector, new DeliveryAddressPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<DeliveryAddressPresenter> create(MembersInjector<DeliveryAddressPresenter> membersInjector, Provider<DeliveryAddressContract.Model> modelProvider, Provider<DeliveryAddressContract.View> viewProvider, Provider<RequestErrorHub> errorHandlerProvider) {
    return new DeliveryAddressPresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
