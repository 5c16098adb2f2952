/*
 * Injects the UserPresenter into a SafetyCheckOutFragment. create, or the constructor, stores a
 * provider, and each injectMembers call passes the fragment and that provider to
 * FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import com.beltatro.android_m.core.FragmentInjector;
import com.beltatro.android_m.vp.user.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafetyCheckOutFragment_MembersInjector implements MembersInjector<SafetyCheckOutFragment> {
  private final Provider<UserPresenter> mPresenterProvider1;

  public SafetyCheckOutFragment_MembersInjector(
      Provider<UserPresenter> mPresenterProvider1) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider is stored
    // as is.
    assert mPresenterProvider1 != null;
    this.mPresenterProvider1 = mPresenterProvider1;
  }

  public static MembersInjector<SafetyCheckOutFragment> create(
       Provider<UserPresenter> mPresenterProvider1) {
    return new SafetyCheckOutFragment_MembersInjector(mPresenterProvider1);
  }

  @Override
  public void injectMembers(SafetyCheckOutFragment instance) {
    // Fails at once on a null fragment, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, mPresenterProvider1);
  }
}
