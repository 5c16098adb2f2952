/*
 * Creates a UserPresenter for Dagger with no caching. Each get pulls one value from each of five
 * providers, passes them to the constructor in a fixed order, and then runs the members injector
 * on the result. Because nothing is stored, a single presenter per screen needs a caching wrapper
 * such as DoubleCheck around this factory.
 */
package com.beltatro.android_m.vp.user;

import android.app.Application;

import com.beltatro.commonlibrary.core.AppEnvironment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import event.RequestErrorHub;

/**
 * Builds a UserPresenter from the model, view, error handler, environment and application
 * providers, then runs the members injector on it.
 */
public final class UserPresenter_Factory implements Factory<UserPresenter> {
  /**
   * Runs after construction, so anything it injects is not yet available inside the UserPresenter
   * constructor.
   */
  private final MembersInjector<UserPresenter> userPresenterMembersInjector;
  private final Provider<UserContract.UserModel> modelProvider;
  private final Provider<UserContract.UserView> rootViewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;
  /**
   * Supplies the fourth constructor argument, between the error hub and the application.
   */
  private final Provider<AppEnvironment> appManagerProvider;
  private final Provider<Application> applicationProvider;

  public UserPresenter_Factory(
      MembersInjector<UserPresenter> userPresenterMembersInjector,
      Provider<UserContract.UserModel> modelProvider,
      Provider<UserContract.UserView> rootViewProvider,
      Provider<RequestErrorHub> errorHandlerProvider,
      Provider<AppEnvironment> appManagerProvider,
      Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get.
    assert userPresenterMembersInjector != null;
    this.userPresenterMembersInjector = userPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserPresenter get() {
    // The arguments are evaluated left to right: model, view, error hub, AppEnvironment, then
    // Application. A provider that throws keeps the later ones from being asked.
    return MembersInjectors.injectMembers(
        userPresenterMembersInjector,
        new UserPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            errorHandlerProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  public static Factory<UserPresenter> create(
      MembersInjector<UserPresenter> userPresenterMembersInjector,
      Provider<UserContract.UserModel> modelProvider,
      Provider<UserContract.UserView> rootViewProvider,
      Provider<RequestErrorHub> errorHandlerProvider,
      Provider<AppEnvironment> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new UserPresenter_Factory(
        userPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }
}
