package com.beltatro.android_m.vp.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.EventBus;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new SplashPresenter2 on every get(); nothing here caches it.
 */
public final class SplashPresenter_Factory2 implements Factory<SplashPresenter2> {
  private final MembersInjector<SplashPresenter2> membersInjector;

  private final Provider<SelectSexContract.Model> modelProvider;
  private final Provider<SelectSexContract.View2> viewProvider;
  private final Provider<EventBus> navigatorProvider;

  public SplashPresenter_Factory2(
      MembersInjector<SplashPresenter2> membersInjector,
      Provider<SelectSexContract.Model> modelProvider,
      Provider<SelectSexContract.View2> viewProvider,
      Provider<EventBus> navigatorProvider) {
    // The asserts only run when assertions are enabled, so null providers are otherwise accepted
    // here and fail later on get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SplashPresenter2 get() {
    return newSplashPresenter();
  }

  public SplashPresenter2 newSplashPresenter() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenter2(modelProvider.get(), viewProvider.get(), navigatorProvider.get()));
  }

  public static Factory<SplashPresenter2> create(
      MembersInjector<SplashPresenter2> membersInjector,
      Provider<SelectSexContract.Model> modelProvider,
      Provider<SelectSexContract.View2> viewProvider,
      Provider<EventBus> navigatorProvider) {
    return new SplashPresenter_Factory2(membersInjector, modelProvider, viewProvider, navigatorProvider);
  }
}
