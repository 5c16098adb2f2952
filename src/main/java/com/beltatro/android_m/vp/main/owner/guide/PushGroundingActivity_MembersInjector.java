/*
 * Wires PushGroundingActivity the same way as the other activity injectors in this package:
 * injectMembers rejects a null activity, then passes it with the GuidePresenter provider to
 * ActivityInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushGroundingActivity_MembersInjector
    implements MembersInjector<PushGroundingActivity> {
  private final Provider<GuidePresenter> presenterProvider;

  public PushGroundingActivity_MembersInjector(Provider<GuidePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the provider is held unchanged for every
   * later injectMembers call.
   */
  public static MembersInjector<PushGroundingActivity> create(
      Provider<GuidePresenter> presenterProvider) {
    return new PushGroundingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PushGroundingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
