/*
 * Creates IntegralRecordPresenter instances: each get() pulls a model, a view and a
 * RequestErrorHub from its providers, builds a new presenter, then passes it through the members
 * injector, which the component supplies as a no-op. Nothing is cached here. In
 * DaggerIntegralRecordComponent the model and view providers are DoubleCheck-wrapped, so
 * presenters share those while the error hub is requested anew.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

public final class IntegralRecordPresenter_Factory implements Factory<IntegralRecordPresenter> {
  private final MembersInjector<IntegralRecordPresenter> membersInjector;

  private final Provider<IntegralRecordContract.Model> modelProvider;

  private final Provider<IntegralRecordContract.View> viewProvider;

  private final Provider<RequestErrorHub> errorHandlerProvider;

  public IntegralRecordPresenter_Factory(
      MembersInjector<IntegralRecordPresenter> membersInjector,
      Provider<IntegralRecordContract.Model> modelProvider,
      Provider<IntegralRecordContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // These asserts only fire when assertions are enabled; otherwise a null provider is stored and
    // breaks get().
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
  public IntegralRecordPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new IntegralRecordPresenter(
            modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<IntegralRecordPresenter> create(
      MembersInjector<IntegralRecordPresenter> membersInjector,
      Provider<IntegralRecordContract.Model> modelProvider,
      Provider<IntegralRecordContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new IntegralRecordPresenter_Factory(
        membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
