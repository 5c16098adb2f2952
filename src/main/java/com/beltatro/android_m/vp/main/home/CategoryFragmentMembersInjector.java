/*
 * Supplies a CategoryFragment with its ShoppingCartPresenter: the constructor or create stores the
 * provider once, and each injectMembers call passes the fragment and that stored provider to
 * FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.main.home;

import com.beltatro.android_m.core.FragmentInjector;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragmentMembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<ShoppingCartPresenter> presenterProvider;

  public CategoryFragmentMembersInjector(Provider<ShoppingCartPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(Provider<ShoppingCartPresenter> presenterProvider) {
    return new CategoryFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // A null fragment is refused with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
