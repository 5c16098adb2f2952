/*
 * Injects a UserPresenter into a SampleFragment by passing the fragment and the stored presenter
 * provider to FragmentInjector.injectPresenter, the same path MsgView targets take.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SampleFragment_MembersInjector implements MembersInjector<SampleFragment> {
  private final Provider<UserPresenter> presenterProvider;

  public SampleFragment_MembersInjector(Provider<UserPresenter> presenterProvider) {  
    // Java asserts run only when assertions are enabled; otherwise a null provider is stored as it
    // is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SampleFragment> create(Provider<UserPresenter> presenterProvider) {  
    return new SampleFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SampleFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
