/*
 * Creates SplashPresenter instances for DaggerSplashComponent from three providers and a members
 * injector; all four must be non-null, checked only when assertions are enabled.
 */
package com.beltatro.android_m.vp.splash;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import event.RequestErrorHub;

/**
 * Builds a SplashPresenter from the model, view and RequestErrorHub providers, then runs the members
 * injector on it.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;
  private final Provider<SplashContract.Model> modelProvider;
  private final Provider<SplashContract.View> viewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each get() builds a new presenter, reading model, view and error hub in that order. The
    // component's DoubleCheck wrapper is what limits this to one presenter per component. With the
    // noOp injector supplied there, injectMembers returns the instance untouched.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new SplashPresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
