/*
 * Hands out the view stored in GuideModule whenever Dagger asks for GuideContract.View.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuideModuleProvideViewFactory implements Factory<GuideContract.View> {
  private final GuideModule module;

  public GuideModuleProvideViewFactory(GuideModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GuideContract.View get() {
    // Returns the same view object on each call; a module built with a null view fails here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGuideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GuideContract.View> create(GuideModule module) {
    return new GuideModuleProvideViewFactory(module);
  }
}
