/*
 * Creates an OwnerPresenter by taking the model, view and error hub from their providers for the
 * constructor, then filling its field dependencies with the member injector. Constructor arguments
 * come first and fields second, so the presenter's @Inject fields are still null while its
 * constructor runs.
 */
package com.beltatro.android_m.vp.main.owner;

import event.RequestErrorHub;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OwnerPresenterFactory implements Factory<OwnerPresenter> {
  private final MembersInjector<OwnerPresenter> memberInjector;

  private final Provider<OwnerContract.Model> modelProvider;

  private final Provider<OwnerContract.View> viewProvider;

  private final Provider<RequestErrorHub> errorHandlerProvider;

  public OwnerPresenterFactory(
      MembersInjector<OwnerPresenter> memberInjector,
      Provider<OwnerContract.Model> modelProvider,
      Provider<OwnerContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later, at
    // get.
    assert memberInjector != null;
    this.memberInjector = memberInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Each call makes a new presenter and asks every provider again; a single shared instance comes
   * only from the DoubleCheck wrapper in OwnerComponentImpl.
   */
  @Override
  public OwnerPresenter get() {
    return MembersInjectors.injectMembers(
        memberInjector,
        new OwnerPresenter(
            modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<OwnerPresenter> create(
      MembersInjector<OwnerPresenter> memberInjector,
      Provider<OwnerContract.Model> modelProvider,
      Provider<OwnerContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new OwnerPresenterFactory(memberInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
