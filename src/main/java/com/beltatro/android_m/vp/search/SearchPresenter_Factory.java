/*
 * Dagger calls get() for a presenter, and it delegates to createSearchPresenter. That method
 * resolves each of the three providers on every call and so builds a new instance each time.
 * Scoping to the activity is left to whatever wraps this factory.
 */
package com.beltatro.android_m.vp.search;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

/**
 * Builds the presenter from its three constructor dependencies, then injects its fields, so
 * memberModel is unset during the constructor.
 */
public final class SearchPresenter_Factory implements Factory {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<SearchContract.Model> modelProvider;

  private final Provider<SearchContract.HistoryView> historyViewProvider;

  private final Provider<RequestErrorHub> errorHandlerProvider;

  @Override
  public Object get() {
    return createSearchPresenter();
  }

  public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector, Provider<SearchContract.Model> modelProvider, Provider<SearchContract.HistoryView> historyViewProvider, Provider<RequestErrorHub> errorHandlerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert historyViewProvider != null;
    this.historyViewProvider = historyViewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public SearchPresenter createSearchPresenter() {  
    // The model, view and error handler are fetched in the constructor's parameter order.
    // memberModel is filled in afterwards by the members injector.
    return MembersInjectors.injectMembers(membersInjector, new SearchPresenter(modelProvider.get(), historyViewProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Creates a new factory on every call; callers keep the instance they need.
   */
  public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<SearchContract.Model> modelProvider, Provider<SearchContract.HistoryView> historyViewProvider, Provider<RequestErrorHub> errorHandlerProvider) {  
    return new SearchPresenter_Factory(membersInjector, modelProvider, historyViewProvider, errorHandlerProvider);
  }
}
