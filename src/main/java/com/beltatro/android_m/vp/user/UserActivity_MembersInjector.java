/*
 * Injects a UserPresenter into UserActivity. Unlike the fragment and MsgView injectors, it goes
 * through ActivityInjector.injectPresenter, passing the provider kept from construction.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
  private final Provider<UserPresenter> presenterProvider;

  public UserActivity_MembersInjector(Provider<UserPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserActivity> create(Provider<UserPresenter> presenterProvider) {  
    return new UserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserActivity instance) {  
    // A null activity is rejected with NullPointerException before ActivityInjector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
