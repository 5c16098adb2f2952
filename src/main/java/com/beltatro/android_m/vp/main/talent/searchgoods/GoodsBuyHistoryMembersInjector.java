/*
 * Supplies a GoodsBuyHistoryFragment with its presenter by handing the fragment and a
 * SearchGoodsPresenter provider to FragmentInjector.injectPresenter. SearchGoodsComponentImpl
 * builds one instance through create and calls injectMembers from injectGoodsBuyHistoryFragment.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsBuyHistoryMembersInjector implements MembersInjector<GoodsBuyHistoryFragment> {
  private final Provider<SearchGoodsPresenter> presenterProvider;

  public GoodsBuyHistoryMembersInjector(Provider<SearchGoodsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoodsBuyHistoryFragment> create(Provider<SearchGoodsPresenter> presenterProvider) {
      return new GoodsBuyHistoryMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoodsBuyHistoryFragment instance) {
    // A null fragment is rejected with NullPointerException before FragmentInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

}
