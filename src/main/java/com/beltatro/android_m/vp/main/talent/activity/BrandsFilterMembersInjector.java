package com.beltatro.android_m.vp.main.talent.activity;

import com.beltatro.android_m.core.ActivityInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the TalentPresenter from its provider into a BrandsFilter instance through
 * ActivityInjector.
 */
public final class BrandsFilterMembersInjector implements MembersInjector {
  private final Provider<TalentPresenter> presenterProvider;

  public BrandsFilterMembersInjector(Provider<TalentPresenter> presenterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrandsFilter> create(Provider<TalentPresenter> presenterProvider) {
    return new BrandsFilterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFilter((BrandsFilter) instance);
  }

  public void injectFilter(BrandsFilter instance) {
    // An explicit null check, so a null instance fails with a clear message instead of failing
    // inside the injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
