/*
 * Puts a SearchPresenter into a SearchResultFragment for Dagger. inject() rejects a null fragment,
 * then passes the fragment and the unresolved provider to FragmentInjector.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchResultFragment_MembersInjector(Provider<SearchPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchResultFragment> create(Provider<SearchPresenter> presenterProvider) {  
      return new SearchResultFragment_MembersInjector(presenterProvider);
  }

  public void inject(SearchResultFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed over as is, so FragmentInjector controls when and how often get() is
    // called.
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a SearchResultFragment fails here with a ClassCastException.
    inject((SearchResultFragment) instance);
  }
}
