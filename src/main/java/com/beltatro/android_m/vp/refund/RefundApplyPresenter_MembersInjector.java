/*
 * Writes RefundApplyPresenter's uploadRepository field from a provider after the constructor has
 * run; the factory calls injectMembers on every new presenter it builds.
 */
package com.beltatro.android_m.vp.refund;

import javax.inject.Provider;

import app.injection.presenter.CommonModel;

import dagger.MembersInjector;

public final class RefundApplyPresenter_MembersInjector
    implements MembersInjector<RefundApplyPresenter> {
  private final Provider<CommonModel> uploadRepositoryProvider;

  public RefundApplyPresenter_MembersInjector(
      Provider<CommonModel> uploadRepositoryProvider) {
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  public static MembersInjector<RefundApplyPresenter> create(
      Provider<CommonModel> uploadRepositoryProvider) {
    return new RefundApplyPresenter_MembersInjector(uploadRepositoryProvider);
  }

  @Override
  public void injectMembers(RefundApplyPresenter instance) {
    // A null instance is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uploadRepository = uploadRepositoryProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on the instance.
   */
  public static void injectUploadRepository(
      RefundApplyPresenter instance, Provider<CommonModel> uploadRepositoryProvider) {
    instance.uploadRepository = uploadRepositoryProvider.get();
  }
}
