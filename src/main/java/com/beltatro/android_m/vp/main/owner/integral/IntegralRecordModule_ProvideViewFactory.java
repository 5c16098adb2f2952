/*
 * Returns IntegralRecordModule's stored view on each get(), throwing NullPointerException if the
 * module was built with a null view.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegralRecordModule_ProvideViewFactory
    implements Factory<IntegralRecordContract.View> {
  private final IntegralRecordModule module;

  public IntegralRecordModule_ProvideViewFactory(IntegralRecordModule module) {
    // Checked only with assertions enabled; a null module otherwise fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IntegralRecordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntegralRecordContract.View> create(IntegralRecordModule module) {
    return new IntegralRecordModule_ProvideViewFactory(module);
  }
}
