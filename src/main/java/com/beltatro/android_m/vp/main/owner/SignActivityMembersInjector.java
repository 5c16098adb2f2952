/*
 * Injects a SignActivity by passing a UserPresenter provider to ActivityInjector.injectPresenter;
 * a null activity throws NullPointerException first.
 */
package com.beltatro.android_m.vp.main.owner;

import com.beltatro.android_m.core.ActivityInjector;
import com.beltatro.android_m.vp.user.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivityMembersInjector implements MembersInjector<SignActivity> {
  /**
   * Only stored here; the provider is not called in this class but handed on whole at injection.
   */
  private final Provider<UserPresenter> userProvider;

  public SignActivityMembersInjector(Provider<UserPresenter> userProvider) {
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  /**
   * Static entry point that wraps the given provider in a new injector.
   */
  public static MembersInjector<SignActivity> create(Provider<UserPresenter> userProvider) {
    return new SignActivityMembersInjector(userProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, userProvider);
  }
}
