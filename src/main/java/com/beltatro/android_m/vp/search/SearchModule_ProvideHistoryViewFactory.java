/*
 * Wraps SearchModule.provideHistoryView() as a Dagger Factory. Both get() and provideHistoryView()
 * return the view the module was constructed with.
 */
package com.beltatro.android_m.vp.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideHistoryViewFactory implements Factory {
  private final SearchModule module;

  @Override
  public Object get() {
    return provideHistoryView();
  }

  public SearchModule_ProvideHistoryViewFactory(SearchModule module) {  
    assert module != null;
    this.module = module;
  }

  public SearchContract.HistoryView provideHistoryView() {  
    // A module built with a null view fails here with a NullPointerException, at the first request
    // for the view rather than later in the presenter.
    return Preconditions.checkNotNull(module.provideHistoryView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.HistoryView> create(SearchModule module) {  
    return new SearchModule_ProvideHistoryViewFactory(module);
  }
}
