/*
 * Dagger members injector for PersonalFragment. It holds a provider of UserPresenter. On each
 * injectMembers call it rejects a null fragment, then passes the fragment and the provider to
 * FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.setting;

import com.beltatro.android_m.core.FragmentInjector;
import com.beltatro.android_m.vp.user.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragmentMembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<UserPresenter> userPresenterProvider;

  /**
   * The assert runs only when assertions are enabled, so without them a null provider is stored
   * unchecked.
   */
  public PersonalFragmentMembersInjector(Provider<UserPresenter> userPresenterProvider) {  assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
  }

  public static MembersInjector<PersonalFragment> create(Provider<UserPresenter> userPresenterProvider) {
      return new PersonalFragmentMembersInjector(userPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, userPresenterProvider);
  }

}
