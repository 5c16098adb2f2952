/*
 * Builds a new SearchGoodsPresenter on every get from a Model, View and RequestErrorHub pulled
 * from its providers, then runs the given members injector on it. SearchGoodsComponentImpl creates
 * it through create with a no-op injector and wraps it in DoubleCheck. That wrapper, not this
 * class, is what makes the presenter a single instance per component.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

public final class SearchGoodsPresenterFactory implements Factory<SearchGoodsPresenter> {
  private final MembersInjector<SearchGoodsPresenter> presenterInjector;
  private final Provider<TalentSearchGoodsContract.Model> modelProvider;
  private final Provider<TalentSearchGoodsContract.View> viewProvider;
  private final Provider<RequestErrorHub> errorHandlerProvider;

  public SearchGoodsPresenterFactory(
          MembersInjector<SearchGoodsPresenter> presenterInjector,
      Provider<TalentSearchGoodsContract.Model> modelProvider,
      Provider<TalentSearchGoodsContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    // These checks are Java assert statements and run only when assertions are enabled at run
    // time. Otherwise a null provider is stored and fails later, at get.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SearchGoodsPresenter get() {
    return MembersInjectors.injectMembers(
        presenterInjector,
        new SearchGoodsPresenter(
            modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
  }

  public static Factory<SearchGoodsPresenter> create(
      MembersInjector<SearchGoodsPresenter> presenterInjector,
      Provider<TalentSearchGoodsContract.Model> modelProvider,
      Provider<TalentSearchGoodsContract.View> viewProvider,
      Provider<RequestErrorHub> errorHandlerProvider) {
    return new SearchGoodsPresenterFactory(
        presenterInjector, modelProvider, viewProvider, errorHandlerProvider);
  }
}
