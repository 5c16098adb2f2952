/*
 * Fills SearchFragment's presenter from a SearchPresenter provider by delegating to
 * FragmentInjector.injectPresenter.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.core.FragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragmentMembersInjector
    implements MembersInjector<SearchFragment>{
  private final Provider<SearchPresenter> presenterProvider;

  public SearchFragmentMembersInjector(Provider<SearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchPresenter> presenterProvider) {
    return new SearchFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null target fails fast with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on; from DaggerSearchComponent it is the DoubleCheck-cached
    // one, so it yields that component's single presenter.
    FragmentInjector.injectPresenter(instance, presenterProvider);
  }
}
