/*
 * Supplies a ProductListByParamActivity with a GuidePresenter by handing the activity and the
 * presenter provider to ActivityInjector.injectPresenter. The provider itself is passed, so when
 * and how a presenter is obtained is left to that call.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListByParamActivity_MembersInjector
    implements MembersInjector<ProductListByParamActivity> {
  private final Provider<GuidePresenter> presenterProvider;

  public ProductListByParamActivity_MembersInjector(
      Provider<GuidePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductListByParamActivity> create(
      Provider<GuidePresenter> presenterProvider) {
    return new ProductListByParamActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductListByParamActivity instance) {
    // A null target fails fast here, before the provider is ever consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
