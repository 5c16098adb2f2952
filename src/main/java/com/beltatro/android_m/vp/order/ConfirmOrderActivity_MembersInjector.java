/*
 * create wraps a ConfirmOrderPresenter provider in this injector, and each injectMembers call
 * hands the activity and that provider to ActivityInjector. The provider object is passed, not a
 * presenter taken from it, so one injector can serve many activities.
 */
package com.beltatro.android_m.vp.order;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter provider into a ConfirmOrderActivity through ActivityInjector.
 */
public final class ConfirmOrderActivity_MembersInjector implements MembersInjector<ConfirmOrderActivity> {
  private final Provider<ConfirmOrderPresenter> presenterProvider;

  public ConfirmOrderActivity_MembersInjector(Provider<ConfirmOrderPresenter> presenterProvider) {
    // Enforced only with assertions on; without them a null provider is accepted.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmOrderActivity> create(
      Provider<ConfirmOrderPresenter> presenterProvider) {
    return new ConfirmOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderActivity instance) {
    // A null activity is rejected here before ActivityInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
