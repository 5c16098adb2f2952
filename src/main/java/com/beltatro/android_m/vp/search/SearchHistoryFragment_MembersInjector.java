/*
 * Puts a SearchPresenter into a SearchHistoryFragment for Dagger. create() wraps the presenter
 * provider, and inject() rejects a null fragment before handing the fragment and the provider to
 * FragmentInjector.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHistoryFragment_MembersInjector implements MembersInjector {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchHistoryFragment_MembersInjector(Provider<SearchPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchHistoryFragment> create(Provider<SearchPresenter> presenterProvider) {  
      return new SearchHistoryFragment_MembersInjector(presenterProvider);
  }

  public void inject(SearchHistoryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a resolved presenter, so FragmentInjector decides when
    // get() is called.
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a SearchHistoryFragment fails here with a ClassCastException.
    inject((SearchHistoryFragment) instance);
  }
}
