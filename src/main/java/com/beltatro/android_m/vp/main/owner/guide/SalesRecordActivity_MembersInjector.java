/*
 * Injects a GuidePresenter into a SalesRecordActivity through ActivityInjector.injectPresenter,
 * using the same presenter type as the other guide screens.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesRecordActivity_MembersInjector
    implements MembersInjector<SalesRecordActivity> {
  private final Provider<GuidePresenter> presenterProvider;

  /**
   * The non-null check only runs with assertions enabled, so a null provider would otherwise slip
   * through to injectMembers.
   */
  public SalesRecordActivity_MembersInjector(Provider<GuidePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SalesRecordActivity> create(
      Provider<GuidePresenter> presenterProvider) {
    return new SalesRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SalesRecordActivity instance) {
    // Throws NullPointerException with a fixed message instead of passing null on to
    // ActivityInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
