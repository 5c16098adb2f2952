/*
 * Dagger factory for PrivateMsgPresenter: get asks the model, view and error hub providers for
 * current values, passes them to the @Inject constructor, runs the members injector on the result
 * and returns it.
 */
package com.beltatro.android_m.vp.msg;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

/**
 * A new presenter is built on every get(); any caching must come from the caller.
 */
public final class PrivateMsgPresenter_Factory implements Factory<PrivateMsgPresenter> {
  private final MembersInjector<PrivateMsgPresenter> membersInjector;

  private final Provider<PrivateMsgContract.MsgModel> modelProvider;

  private final Provider<PrivateMsgContract.MsgView> viewProvider;

  private final Provider<RequestErrorHub> errorHandlerProvider;

  public PrivateMsgPresenter_Factory(
      MembersInjector<PrivateMsgPresenter> membersInjector,
      Provider<PrivateMsgContract.MsgModel> modelProvider,
      Provider<PrivateMsgContract.MsgView> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider shows up only when get
    // calls it.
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
  public PrivateMsgPresenter get() {
    // Arguments are read in constructor order; if a provider throws, no presenter is built and the
    // injector is not run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PrivateMsgPresenter(
            modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Static entry point components use; it adds no checks beyond the constructor's asserts.
   */
  public static Factory<PrivateMsgPresenter> create(
      MembersInjector<PrivateMsgPresenter> membersInjector,
      Provider<PrivateMsgContract.MsgModel> modelProvider,
      Provider<PrivateMsgContract.MsgView> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new PrivateMsgPresenter_Factory(
        membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
