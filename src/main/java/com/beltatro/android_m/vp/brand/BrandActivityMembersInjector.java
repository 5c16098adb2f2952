/*
 * Dagger members injector for BrandActivity. It keeps the SearchPresenter provider given by the
 * component and, on injection, hands the activity and that provider to
 * ActivityInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.brand;

import com.beltatro.android_m.core.ActivityInjector;
import com.beltatro.android_m.vp.search.SearchPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BrandActivityMembersInjector implements MembersInjector<BrandActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public BrandActivityMembersInjector(Provider<SearchPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrandActivity> create(
      Provider<SearchPresenter> presenterProvider) {
    return new BrandActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrandActivity instance) {
    injectBrandActivity(instance);
  }

  public void injectBrandActivity(BrandActivity instance) {
    // A null activity is rejected before ActivityInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ActivityInjector.injectPresenter(instance, presenterProvider);
    }
  }
}
