/*
 * Supplies TalentPresenter instances to EditPublishFragment: the constructor or create stores the
 * Provider, and each injectMembers call rejects a null fragment before passing the fragment and
 * provider to FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import com.beltatro.android_m.core.FragmentInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPublishFragmentMembersInjector
    implements MembersInjector<EditPublishFragment> {
  private final Provider<TalentPresenter> provider;

  public EditPublishFragmentMembersInjector(Provider<TalentPresenter> provider) {
    // The assert checks the provider only when the JVM runs with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<EditPublishFragment> create(Provider<TalentPresenter> provider) {
    return new EditPublishFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(EditPublishFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectPresenter(instance, provider);
  }
}
