/*
 * Wires EditGoodsActivity to a GuidePresenter Provider for Dagger: the static create factory and
 * the constructor both keep one Provider, which injectMembers forwards along with the activity to
 * ActivityInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import javax.inject.Provider;

import com.beltatro.android_m.core.ActivityInjector;

import dagger.MembersInjector;

public final class EditGoodsActivityMembersInjector implements MembersInjector<EditGoodsActivity> {
  private final Provider<GuidePresenter> activityProvider;

  public EditGoodsActivityMembersInjector(Provider<GuidePresenter> activityProvider) {  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<EditGoodsActivity> create(Provider<GuidePresenter> activityProvider) {
    return new EditGoodsActivityMembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(EditGoodsActivity instance) {  
    // Null targets are refused with NullPointerException, so only a non-null activity reaches the
    // shared injection helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, activityProvider);
  }
}
