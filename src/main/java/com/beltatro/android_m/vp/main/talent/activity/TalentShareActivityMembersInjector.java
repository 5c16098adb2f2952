/*
 * Injects a TalentPresenter into a TalentShareActivity: create wraps the given provider in a new
 * injector, and injectMembers rejects a null activity before passing the activity and the provider
 * to ActivityInjector.injectPresenter, which does the assignment.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import com.beltatro.android_m.core.ActivityInjector;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalentShareActivityMembersInjector implements MembersInjector<TalentShareActivity> {
  private final Provider<TalentPresenter> presenterProvider;

  public TalentShareActivityMembersInjector(Provider<TalentPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored as
    // is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TalentShareActivity> create(
      Provider<TalentPresenter> presenterProvider) {
    return new TalentShareActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TalentShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed rather than a presenter, so ActivityInjector decides when
    // get() is called.
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
