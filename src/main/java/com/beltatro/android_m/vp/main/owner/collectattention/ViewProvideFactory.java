/*
 * Each get returns the view the module was built with, via provideView. A null view fails with a
 * NullPointerException at get time, not when the module is constructed.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the View the module was constructed with.
 */
public final class ViewProvideFactory implements Factory<CollectAttentionContract.View> {
  private final CollectAttentionModule module;

  public ViewProvideFactory(CollectAttentionModule module) {
    assert module != null;
    this.module = module;
  }


  public CollectAttentionContract.View provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectAttentionContract.View> create(CollectAttentionModule module) {
    return new ViewProvideFactory(module);
  }

  @Override
  public CollectAttentionContract.View get() {
    return provideView();
  }
}
