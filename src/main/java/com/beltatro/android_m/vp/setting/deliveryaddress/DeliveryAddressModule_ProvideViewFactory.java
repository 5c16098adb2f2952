/*
 * Returns the View held by DeliveryAddressModule, throwing NullPointerException if that View is
 * null.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryAddressModule_ProvideViewFactory implements Factory<DeliveryAddressContract.View> {
  private final DeliveryAddressModule module;

  public DeliveryAddressModule_ProvideViewFactory(DeliveryAddressModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeliveryAddressContract.View get() {
    // Reads the module on every call; the module has no setter, so the value is always the one
    // given to its constructor.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeliveryAddressContract.View> create(DeliveryAddressModule module) {
    return new DeliveryAddressModule_ProvideViewFactory(module);
  }
}
