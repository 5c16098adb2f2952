/*
 * Injects the cart presenter into a ShoppingCartFragment by handing the fragment and the
 * component's presenter provider to FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartFragment_MembersInjector implements MembersInjector<ShoppingCartFragment> {
  private final Provider<ShoppingCartPresenter> presenterProvider;

  public ShoppingCartFragment_MembersInjector(Provider<ShoppingCartPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoppingCartFragment> create(Provider<ShoppingCartPresenter> presenterProvider) {
    return new ShoppingCartFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShoppingCartFragment instance) {
    // A null target fails here with NullPointerException before the helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
