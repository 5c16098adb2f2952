/*
 * Dagger members injector for BrandFragment. It keeps the SearchPresenter provider given by the
 * component and, on injection, hands the fragment and that provider to
 * FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.brand;

import com.beltatro.android_m.core.FragmentInjector;
import com.beltatro.android_m.vp.search.SearchPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrandFragmentMembersInjector implements MembersInjector<BrandFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  public BrandFragmentMembersInjector(Provider<SearchPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrandFragment> create(
      Provider<SearchPresenter> presenterProvider) {
    return new BrandFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrandFragment instance) {
    injectBrandFragment(instance);
  }

  public void injectBrandFragment(BrandFragment instance) {
    // A null fragment is rejected before FragmentInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      FragmentInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
