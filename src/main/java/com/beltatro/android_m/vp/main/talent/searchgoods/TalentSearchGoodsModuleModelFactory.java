/*
 * Supplies the contract Model by taking a TalentSearchGoodsModel from its provider and passing it
 * through TalentSearchGoodsModule.provideModel. Each get asks the provider again, so
 * single-instance behaviour comes from the DoubleCheck wrappers that SearchGoodsComponentImpl
 * places around both this factory and the raw provider.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.injection.presenter.TalentSearchGoodsModel;

import javax.inject.Provider;

public final class TalentSearchGoodsModuleModelFactory implements Factory<TalentSearchGoodsContract.Model> {
  private final TalentSearchGoodsModule module;
  private final Provider<TalentSearchGoodsModel> rawModelProvider;

  public TalentSearchGoodsModuleModelFactory(
      TalentSearchGoodsModule module, Provider<TalentSearchGoodsModel> rawModelProvider) {
    assert module != null;
    this.module = module;
    assert rawModelProvider != null;
    this.rawModelProvider = rawModelProvider;
  }

  @Override
  public TalentSearchGoodsContract.Model get() {
    // A null from provideModel raises NullPointerException with this message instead of reaching
    // the presenter.
    return Preconditions.checkNotNull(
        module.provideModel(rawModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentSearchGoodsContract.Model> create(
      TalentSearchGoodsModule module, Provider<TalentSearchGoodsModel> rawModelProvider) {
    return new TalentSearchGoodsModuleModelFactory(module, rawModelProvider);
  }
}
