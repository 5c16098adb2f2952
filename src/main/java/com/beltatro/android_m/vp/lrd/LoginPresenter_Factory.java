/*
 * Creates a new LoginPresenter on every get(), pulling the model, view and error hub from their
 * providers and then running the members injector over it. The component passes a no-op injector
 * and wraps this factory in DoubleCheck, so one presenter exists per component.
 */
package com.beltatro.android_m.vp.lrd;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import event.RequestErrorHub;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<LoginContract.Model> modelProvider;
  private final Provider<LoginContract.View> viewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // These asserts check only when assertions are on. Otherwise a null provider fails at the
    // first get().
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
  public LoginPresenter get() {
    // Providers are read in constructor order: model, then view, then error hub. Each read may
    // create that object the first time.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new LoginPresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
