/*
 * create wraps a PayPresenter provider, and injectMembers passes each PayActivity with that
 * provider to ActivityInjector.injectPresenter. The activity must not be null.
 */
package com.beltatro.android_m.vp.pay;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter provider into a PayActivity through ActivityInjector.
 */
public final class PayActivity_MembersInjector implements MembersInjector<PayActivity> {
  private final Provider<PayPresenter> presenterProvider;

  public PayActivity_MembersInjector(Provider<PayPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise null is stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayActivity> create(Provider<PayPresenter> presenterProvider) {
    return new PayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayActivity instance) {
    // Fails before delegation if the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
