package com.beltatro.android_m.vp.search;

import app.injection.presenter.MemberModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector {
  private final Provider<MemberModel> memberPresenterProvider;

  public SearchPresenter_MembersInjector(Provider<MemberModel> memberPresenterProvider) {  
    assert memberPresenterProvider != null;
    this.memberPresenterProvider = memberPresenterProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<MemberModel> memberPresenterProvider) {  
      return new SearchPresenter_MembersInjector(memberPresenterProvider);
  }

  public void inject(SearchPresenter instance) {  
    // A null presenter fails here rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.memberPresenter = memberPresenterProvider.get();
  }

  /**
   * Static variant with no null check; a null instance throws on assignment.
   */
  public static void injectMemberPresenter(SearchPresenter instance, Provider<MemberModel> memberPresenterProvider) {  
    instance.memberPresenter = memberPresenterProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    inject((SearchPresenter) instance);
  }
}
