/*
 * Supplies the message view by passing each get call to the module's provideView with no caching,
 * and turns a null result into an exception; create is the static way to build one.
 */
package com.beltatro.android_m.vp.msg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivateMsgModule_ProvideViewFactory implements Factory<PrivateMsgContract.MsgView> {
  private final PrivateMsgModule module;

  public PrivateMsgModule_ProvideViewFactory(PrivateMsgModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PrivateMsgContract.MsgView get() {
    return provideView();
  }

  public PrivateMsgContract.MsgView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrivateMsgContract.MsgView> create(PrivateMsgModule module) {
    return new PrivateMsgModule_ProvideViewFactory(module);
  }
}
