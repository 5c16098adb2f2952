/*
 * Adapts OwnerModule.provideView to Dagger's Factory interface, returning the view the module was
 * built with.
 */
package com.beltatro.android_m.vp.main.owner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OwnerModuleViewFactory implements Factory<OwnerContract.View> {
  private final OwnerModule module;

  public OwnerModuleViewFactory(OwnerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OwnerContract.View get() {
    // A module built with a null view only fails here, on first use, not when the module was
    // created.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OwnerContract.View> create(OwnerModule module) {
    return new OwnerModuleViewFactory(module);
  }
}
