/*
 * Dagger factory that builds a GuideModel from the provided GuideApi and DataManager and then runs
 * its members injector on it; create() wraps the constructor.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import api.GuideApi;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GuideModelFactory implements Factory<GuideModel> {
  private final MembersInjector<GuideModel> membersInjector;

  private final Provider<GuideApi> apiProvider;

  private final Provider<DataManager> appRepositoryProvider;

  public GuideModelFactory(
      MembersInjector<GuideModel> membersInjector,
      Provider<GuideApi> apiProvider,
      Provider<DataManager> appRepositoryProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public GuideModel get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new GuideModel(
            apiProvider.get(),
            appRepositoryProvider.get()));
  }

  public static Factory<GuideModel> create(
      MembersInjector<GuideModel> membersInjector,
      Provider<GuideApi> apiProvider,
      Provider<DataManager> appRepositoryProvider) {
    return new GuideModelFactory(
        membersInjector, apiProvider, appRepositoryProvider);
  }
}
