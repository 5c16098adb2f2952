/*
 * Returns the View held by TalentSearchGoodsModule and rejects null with NullPointerException
 * through checkNotNull. SearchGoodsComponentImpl wraps this factory in DoubleCheck and passes it
 * to the presenter factory.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentSearchGoodsModuleViewFactory implements Factory<TalentSearchGoodsContract.View> {
  private final TalentSearchGoodsModule module;

  public TalentSearchGoodsModuleViewFactory(TalentSearchGoodsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TalentSearchGoodsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentSearchGoodsContract.View> create(TalentSearchGoodsModule module) {
    return new TalentSearchGoodsModuleViewFactory(module);
  }
}
