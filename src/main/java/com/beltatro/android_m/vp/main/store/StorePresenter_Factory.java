/*
 * Dagger factory that builds a new StorePresenter on every get from the model, view and error hub
 * providers, then runs the members injector on it; DaggerStoreComponent wraps it in DoubleCheck so
 * one presenter exists per component.
 */
package com.beltatro.android_m.vp.main.store;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import event.RequestErrorHub;

public final class StorePresenter_Factory implements Factory<StorePresenter> {
  private final MembersInjector<StorePresenter> membersInjector;
  private final Provider<StoreContract.Model> modelProvider;
  private final Provider<StoreContract.View> viewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;

  public StorePresenter_Factory(
      MembersInjector<StorePresenter> membersInjector,
      Provider<StoreContract.Model> modelProvider,
      Provider<StoreContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider shows up only when
    // get calls it.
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
  public StorePresenter get() {
    // Constructor injection comes first, then member injection on the built object; with the no-op
    // injector the store component passes, that second step changes nothing.
    return MembersInjectors.injectMembers(
        membersInjector,
        new StorePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<StorePresenter> create(
      MembersInjector<StorePresenter> membersInjector,
      Provider<StoreContract.Model> modelProvider,
      Provider<StoreContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new StorePresenter_Factory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
