/*
 * Declares the Dagger component for the goods search screens, built from TalentSearchGoodsModule
 * and the AppComponent dependency, with one inject method per fragment type.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import app.di.AppComponent;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
  modules = TalentSearchGoodsModule.class,
  dependencies = AppComponent.class
)
public interface SearchGoodsComponent {
  void injectTalentSearchFragment(TalentSearchGoodsFragemnt fragment);

  void injectGoodsBuyHistoryFragment(GoodsBuyHistoryFragment goodsBuyHistoryFragment);

  void injectTalentSearchResult(TalentSearchGoodsResultFragment talentSearchResultFragment);
}
