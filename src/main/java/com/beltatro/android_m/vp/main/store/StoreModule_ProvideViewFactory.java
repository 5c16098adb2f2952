/*
 * Dagger factory that returns whatever StoreModule.provideView gives on each get, so one module
 * supplies the StoreContract.View.
 */
package com.beltatro.android_m.vp.main.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideViewFactory implements Factory<StoreContract.View> {
  private final StoreModule module;

  public StoreModule_ProvideViewFactory(StoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StoreContract.View get() {
    // A null view throws here instead of being injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreContract.View> create(StoreModule module) {
    return new StoreModule_ProvideViewFactory(module);
  }
}
