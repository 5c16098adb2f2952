/*
 * Injects the presenter into a TalentSearchGoodsResultFragment through
 * FragmentInjector.injectPresenter, using the presenter provider that SearchGoodsComponentImpl
 * passes to create. In that component, injectTalentSearchResult is its only caller.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentSearchResultMembersInjector implements MembersInjector<TalentSearchGoodsResultFragment> {
  private final Provider<SearchGoodsPresenter> presenterProvider;

  public TalentSearchResultMembersInjector(Provider<SearchGoodsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TalentSearchGoodsResultFragment> create(Provider<SearchGoodsPresenter> presenterProvider) {
      return new TalentSearchResultMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TalentSearchGoodsResultFragment instance) {
    // Null is refused before FragmentInjector runs, so the presenter provider is never touched for
    // a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
