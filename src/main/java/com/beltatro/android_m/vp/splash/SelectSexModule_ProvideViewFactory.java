/*
 * Factory returning the view stored in SelectSexModule. The module's constructor accepts null, so
 * a null view surfaces only here, as a NullPointerException on get().
 */
package com.beltatro.android_m.vp.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectSexModule_ProvideViewFactory implements Factory<SelectSexContract.View> {
  private final SelectSexModule module;

  public SelectSexModule_ProvideViewFactory(SelectSexModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectSexContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectSexContract.View> create(SelectSexModule module) {
    return new SelectSexModule_ProvideViewFactory(module);
  }
}
