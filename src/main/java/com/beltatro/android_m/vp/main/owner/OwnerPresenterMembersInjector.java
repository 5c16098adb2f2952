/*
 * Fills OwnerPresenter's two package-visible @Inject fields, dataManager and userRepository, from
 * their providers once the presenter exists.
 */
package com.beltatro.android_m.vp.main.owner;

import app.injection.presenter.MemberModel;
import app.injection.presenter.TalentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerPresenterMembersInjector implements MembersInjector<OwnerPresenter> {
 
  private final Provider<TalentModel> dataManagerProvider;
  private final Provider<MemberModel> userRepositoryProvider;

  public OwnerPresenterMembersInjector(
      Provider<TalentModel> dataManagerProvider,
      Provider<MemberModel> userRepositoryProvider) {
    // These checks run only with assertions enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OwnerPresenter> create(
      Provider<TalentModel> dataManagerProvider,
      Provider<MemberModel> userRepositoryProvider) {
    return new OwnerPresenterMembersInjector(dataManagerProvider, userRepositoryProvider);
  }

  /**
   * A null presenter throws before any provider is asked; otherwise each provider is read once per
   * call, and with the component's cached providers repeated injection sets the same objects.
   */
  @Override
  public void injectMembers(OwnerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * These static helpers set one field each and, unlike injectMembers, do not check the instance
   * for null.
   */
  public static void injectDataManager(
      OwnerPresenter instance, Provider<TalentModel> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectUserRepository(
      OwnerPresenter instance, Provider<MemberModel> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
