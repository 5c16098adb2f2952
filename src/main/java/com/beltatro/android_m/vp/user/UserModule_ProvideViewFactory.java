/*
 * Backs the UserView binding by returning whatever view UserModule holds on each get. Nothing is
 * cached here, and a null view becomes a NullPointerException with a fixed message.
 */
package com.beltatro.android_m.vp.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideViewFactory implements Factory<UserContract.UserView> {
  private final UserModule module;

  public UserModule_ProvideViewFactory(UserModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserContract.UserView get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.UserView> create(UserModule module) {  
    return new UserModule_ProvideViewFactory(module);
  }
}
