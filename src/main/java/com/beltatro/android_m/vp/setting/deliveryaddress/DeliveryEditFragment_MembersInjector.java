/*
 * Injects DeliveryEditFragment the same way as the address list fragment: after a null check, the
 * fragment and the unresolved presenter provider go to FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryEditFragment_MembersInjector implements MembersInjector<DeliveryEditFragment> {
  private final Provider<DeliveryAddressPresenter> presenterProvider;

  public DeliveryEditFragment_MembersInjector(Provider<DeliveryAddressPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The component passes the same presenter provider it gives the address list injector.
   */
  public static MembersInjector<DeliveryEditFragment> create(Provider<DeliveryAddressPresenter> presenterProvider) {
    return new DeliveryEditFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeliveryEditFragment instance) {
    // A null fragment fails here with NullPointerException before FragmentInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
