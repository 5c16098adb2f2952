/*
 * Builds GuidePresenter instances on demand: each get() asks the three providers for a model, a
 * view and a RequestErrorHub, constructs a new presenter from them, then runs the members injector
 * over it before returning it. Nothing is cached here, so every call yields a separate presenter.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

public final class GuidePresenterFactory implements Factory<GuidePresenter> {
  private final MembersInjector<GuidePresenter> membersInjector;

  private final Provider<GuideContract.Model> modelProvider;

  private final Provider<GuideContract.View> viewProvider;

  private final Provider<RequestErrorHub> errorHandlerProvider;

  public GuidePresenterFactory(
      MembersInjector<GuidePresenter> membersInjector,
      Provider<GuideContract.Model> modelProvider,
      Provider<GuideContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and surfaces as a NullPointerException on the first get().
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
  public GuidePresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new GuidePresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<GuidePresenter> create(
      MembersInjector<GuidePresenter> membersInjector,
      Provider<GuideContract.Model> modelProvider,
      Provider<GuideContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new GuidePresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
