/*
 * Holds the screen's View, passed in by the caller, and exposes it together with
 * TalentSearchGoodsModel, as the contract Model, for SearchGoodsComponent.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.TalentSearchGoodsModel;

@Module
public class TalentSearchGoodsModule {

  private final TalentSearchGoodsContract.View view;

  public TalentSearchGoodsModule(TalentSearchGoodsContract.View view) {
    // The view is not null-checked here; a null view fails later in
    // TalentSearchGoodsModuleViewFactory.get through checkNotNull.
    this.view = view;
  }

  @ActivityScope
  @Provides
  TalentSearchGoodsContract.View provideView() {
    return view;
  }

  @ActivityScope
  @Provides
  TalentSearchGoodsContract.Model provideModel(TalentSearchGoodsModel model) {
    return model;
  }
}
