/*
 * Dagger factory that creates a new ConfirmOrderPresenter on each get call. It builds the
 * presenter from the current values of its model, view and error-hub providers and then runs the
 * members injector on it.
 */
package com.beltatro.android_m.vp.order;

import event.RequestErrorHub;

import javax.inject.Provider;

public final class ConfirmOrderPresenterFactory implements dagger.internal.Factory<ConfirmOrderPresenter> {
  private final dagger.MembersInjector<ConfirmOrderPresenter> membersInjector;

  private final Provider<OrderContract.OrderContractModel> modelProvider;

  private final Provider<OrderContract.OrderContractView> viewProvider;

  private final Provider<RequestErrorHub> errorHandlerProvider;

  public ConfirmOrderPresenterFactory(
      dagger.MembersInjector<ConfirmOrderPresenter> membersInjector,
      Provider<OrderContract.OrderContractModel> modelProvider,
      Provider<OrderContract.OrderContractView> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // The asserts are checked only when the JVM runs with assertions enabled.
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
  public ConfirmOrderPresenter get() {
    return createPresenter();
  }

  /**
   * The presenter is constructed first and members injection runs on the new instance afterwards.
   */
  public ConfirmOrderPresenter createPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new ConfirmOrderPresenter(
            modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Static entry point that wraps the four dependencies in a new factory.
   */
  public static dagger.internal.Factory<ConfirmOrderPresenter> create(
      dagger.MembersInjector<ConfirmOrderPresenter> membersInjector,
      Provider<OrderContract.OrderContractModel> modelProvider,
      Provider<OrderContract.OrderContractView> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new ConfirmOrderPresenterFactory(
        membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
