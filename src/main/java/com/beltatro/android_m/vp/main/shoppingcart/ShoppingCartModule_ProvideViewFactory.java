/*
 * Supplies the cart View from ShoppingCartModule.provideView() on each get(), throwing
 * NullPointerException if it returns null; it keeps no instance, so the component wraps it in
 * DoubleCheck for reuse.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingCartModule_ProvideViewFactory implements Factory<ShoppingCartContract.View> {
  private final ShoppingCartModule module;

  public ShoppingCartModule_ProvideViewFactory(ShoppingCartModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShoppingCartContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingCartContract.View> create(ShoppingCartModule module) {
    return new ShoppingCartModule_ProvideViewFactory(module);
  }
}
