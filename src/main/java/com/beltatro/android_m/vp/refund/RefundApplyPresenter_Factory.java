/*
 * Dagger factory for RefundApplyPresenter. Each get() builds a new presenter from the model, view
 * and RequestErrorHub providers, then runs the members injector on it, so uploadRepository is
 * filled before the instance is returned.
 */
package com.beltatro.android_m.vp.refund;

import event.RequestErrorHub;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RefundApplyPresenter_Factory implements Factory<RefundApplyPresenter> {
  private final MembersInjector<RefundApplyPresenter> membersInjector;

  private final Provider<RefundApplyContract.Model> modelProvider;

  private final Provider<RefundApplyContract.RefundApplyView> viewProvider;

  private final Provider<RequestErrorHub> errorHandlerProvider;

  public RefundApplyPresenter_Factory(
      MembersInjector<RefundApplyPresenter> membersInjector,
      Provider<RefundApplyContract.Model> modelProvider,
      Provider<RefundApplyContract.RefundApplyView> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null providers are
    // stored and fail later in get().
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
  public RefundApplyPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new RefundApplyPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor; nothing is cached, and every get() still
   * makes a fresh presenter.
   */
  public static Factory<RefundApplyPresenter> create(
      MembersInjector<RefundApplyPresenter> membersInjector,
      Provider<RefundApplyContract.Model> modelProvider,
      Provider<RefundApplyContract.RefundApplyView> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new RefundApplyPresenter_Factory(
        membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
