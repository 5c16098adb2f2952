/*
 * Resolves the search-model binding. get and provideModel both pull a SearchModel from its
 * provider and pass it through SearchModule.provideModel, so each call may yield a new model
 * unless the provider caches.
 */
package com.beltatro.android_m.vp.search;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the search API binding; it pulls a SearchModel from its provider on every get and
 * passes it through the module.
 */
public final class SearchModule_ProvideModelFactory implements Factory {
  private final SearchModule module;

  private final Provider<app.injection.presenter.SearchModel> modelProvider;

  @Override
  public Object get() {
    // Returns the model typed as Object; callers that want SearchContract.Model can call
    // provideModel directly.
    return provideModel();
  }

  public SearchModule_ProvideModelFactory(SearchModule module, Provider<app.injection.presenter.SearchModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  public SearchContract.Model provideModel() {  
    // A null from the module method is rejected here, so consumers never see a null Model.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.Model> create(SearchModule module, Provider<app.injection.presenter.SearchModel> modelProvider) {  
    // Builds a fresh factory per call; the arguments are only stored, and no provider is asked
    // until get.
    return new SearchModule_ProvideModelFactory(module, modelProvider);
  }
}
