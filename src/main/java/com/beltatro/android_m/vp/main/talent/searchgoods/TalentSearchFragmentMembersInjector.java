/*
 * Gives a TalentSearchGoodsFragemnt its presenter by passing the fragment and the
 * SearchGoodsPresenter provider to FragmentInjector.injectPresenter. SearchGoodsComponentImpl
 * builds it through create and calls it from injectTalentSearchFragment.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentSearchFragmentMembersInjector implements MembersInjector<TalentSearchGoodsFragemnt> {
  private final Provider<SearchGoodsPresenter> presenterProvider;

  public TalentSearchFragmentMembersInjector(Provider<SearchGoodsPresenter> presenterProvider) {
    // This guard runs only when Java assertions are enabled, whereas injectMembers throws
    // NullPointerException for a null fragment in every case.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TalentSearchGoodsFragemnt> create(Provider<SearchGoodsPresenter> presenterProvider) {
      return new TalentSearchFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TalentSearchGoodsFragemnt instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
