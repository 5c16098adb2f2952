/*
 * Supplies CouponInfoActivity with its GuidePresenter source through Dagger's MembersInjector
 * contract; the Provider kept at construction is handed, together with the activity, to
 * ActivityInjector.injectPresenter on each injectMembers call.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import javax.inject.Provider;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

public final class CouponInfoActivityMembersInjector implements MembersInjector<CouponInfoActivity> {
  private final Provider<GuidePresenter> activityProvider;

  public CouponInfoActivityMembersInjector(Provider<GuidePresenter> activityProvider) {  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<CouponInfoActivity> create(Provider<GuidePresenter> activityProvider) {
    return new CouponInfoActivityMembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(CouponInfoActivity instance) {  
    // Rejects a null activity with NullPointerException, so injectPresenter never receives null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, activityProvider);
  }
}
