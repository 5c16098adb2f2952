/*
 * Puts an IntegralRecordPresenter into IntegralRecordActivity by passing the activity and the
 * presenter provider to ActivityInjector.injectPresenter. DaggerIntegralRecordComponent builds it
 * with a provider that yields a new presenter on each get().
 */
package com.beltatro.android_m.vp.main.owner.integral;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralRecordActivity_MembersInjector
    implements MembersInjector<IntegralRecordActivity> {
  private final Provider<IntegralRecordPresenter> presenterProvider;

  public IntegralRecordActivity_MembersInjector(
      Provider<IntegralRecordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntegralRecordActivity> create(
      Provider<IntegralRecordPresenter> presenterProvider) {
    return new IntegralRecordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntegralRecordActivity instance) {
    // Rejects a null activity with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
