/*
 * Creates a SelectSexPresenter for Dagger. The constructor gets one model, one view and one error
 * hub from their providers, and the members injector then runs on the new object. Whether the same
 * model or view is reused across presenters depends on the providers passed to create.
 */
package com.beltatro.android_m.vp.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new SelectSexPresenter on every get(); nothing here caches it.
 */
public final class SelectSexPresenter_Factory implements Factory<SelectSexPresenter> {
  /**
   * Holds whatever create receives; a MembersInjectors.noOp injector leaves the presenter exactly
   * as the constructor built it.
   */
  private final MembersInjector<SelectSexPresenter> membersInjector;

  private final Provider<SelectSexContract.Model> modelProvider;
  private final Provider<SelectSexContract.View> viewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;

  public SelectSexPresenter_Factory(
      MembersInjector<SelectSexPresenter> membersInjector,
      Provider<SelectSexContract.Model> modelProvider,
      Provider<SelectSexContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // The asserts only run when assertions are enabled, so null providers are otherwise accepted
    // here and fail later on get().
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
  public SelectSexPresenter get() {
    return newSelectSexPresenter();
  }

  /**
   * Java evaluates the arguments left to right, so the model provider is asked first, then the
   * view and then the error hub.
   */
  public SelectSexPresenter newSelectSexPresenter() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SelectSexPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static Factory<SelectSexPresenter> create(
      MembersInjector<SelectSexPresenter> membersInjector,
      Provider<SelectSexContract.Model> modelProvider,
      Provider<SelectSexContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new SelectSexPresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
