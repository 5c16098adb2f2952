/*
 * Injects DeliveryAddressFragment by handing it and the presenter provider to
 * FragmentInjector.injectPresenter, after rejecting a null fragment with NullPointerException.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryAddressFragment_MembersInjector implements MembersInjector<DeliveryAddressFragment> {
  private final Provider<DeliveryAddressPresenter> presenterProvider;

  public DeliveryAddressFragment_MembersInjector(Provider<DeliveryAddressPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeliveryAddressFragment> create(Provider<DeliveryAddressPresenter> presenterProvider) {
    return new DeliveryAddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is passed unresolved, so no presenter is built here; when get() is called, and
    // whether it is called at all, is up to FragmentInjector.
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
