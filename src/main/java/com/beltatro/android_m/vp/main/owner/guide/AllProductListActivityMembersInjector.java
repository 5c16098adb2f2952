/*
 * Injects a GuidePresenter source into an AllProductListActivity through Dagger's MembersInjector
 * contract: create or the constructor keeps the Provider, and injectMembers passes the activity
 * with that Provider to ActivityInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import javax.inject.Provider;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

public final class AllProductListActivityMembersInjector implements MembersInjector<AllProductListActivity> {
  private final Provider<GuidePresenter> activityProvider;

  public AllProductListActivityMembersInjector(Provider<GuidePresenter> activityProvider) {  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<AllProductListActivity> create(Provider<GuidePresenter> activityProvider) {
    return new AllProductListActivityMembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(AllProductListActivity instance) {  
    // A null activity fails fast with NullPointerException before the shared injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, activityProvider);
  }
}
