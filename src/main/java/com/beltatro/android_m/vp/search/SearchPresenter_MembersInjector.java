/*
 * Fills SearchPresenter's field-injected MemberModel. inject() rejects null and then assigns a
 * fresh value from the provider.
 */
package com.beltatro.android_m.vp.search;

import app.injection.presenter.MemberModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector {
  private final Provider<MemberModel> memberModelProvider;

  public SearchPresenter_MembersInjector(Provider<MemberModel> memberModelProvider) {  
    assert memberModelProvider != null;
    this.memberModelProvider = memberModelProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<MemberModel> memberModelProvider) {  
      return new SearchPresenter_MembersInjector(memberModelProvider);
  }

  public void inject(SearchPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Resolved at each injection, so each presenter gets whatever the provider returns at that
    // moment.
    instance.memberModel = memberModelProvider.get();
  }

  /**
   * Unlike inject(), this performs no null check, so a null presenter fails with a plain
   * NullPointerException.
   */
  public static void injectMemberModel(SearchPresenter instance, Provider<MemberModel> memberModelProvider) {  
    instance.memberModel = memberModelProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    inject((SearchPresenter) instance);
  }
}
