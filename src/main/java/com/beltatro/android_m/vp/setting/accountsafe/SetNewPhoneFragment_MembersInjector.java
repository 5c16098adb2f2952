/*
 * Injects the UserPresenter into a SetNewPhoneFragment. Each injectMembers call passes the
 * fragment and the stored provider to FragmentInjector.injectPresenter, and create is a static
 * shortcut for the constructor.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import com.beltatro.android_m.core.FragmentInjector;
import com.beltatro.android_m.vp.user.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetNewPhoneFragment_MembersInjector implements MembersInjector<SetNewPhoneFragment> {
  private final Provider<UserPresenter> mPresenterProvider1;

  public SetNewPhoneFragment_MembersInjector(
       Provider<UserPresenter> mPresenterProvider1) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider is stored
    // as is.
    assert mPresenterProvider1 != null;
    this.mPresenterProvider1 = mPresenterProvider1;
  }

  public static MembersInjector<SetNewPhoneFragment> create(
       Provider<UserPresenter> mPresenterProvider1) {
    return new SetNewPhoneFragment_MembersInjector(mPresenterProvider1);
  }

  @Override
  public void injectMembers(SetNewPhoneFragment instance) {
    // Fails at once on a null fragment, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, mPresenterProvider1);
  }
}
