package app.injection.presenter;

import javax.inject.Provider;

import data.DataManager;
import app.remote.ApiService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemberPresenterFactory implements Factory<MemberPresenter> {
  private final MembersInjector<MemberPresenter> membersInjector;
  private final Provider<ApiService> modelProvider;
  private final Provider<DataManager> viewProvider;

  public MemberPresenterFactory(MembersInjector<MemberPresenter> membersInjector, Provider<ApiService> modelProvider, Provider<DataManager> viewProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MemberPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new MemberPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<MemberPresenter> create(MembersInjector<MemberPresenter> membersInjector, Provider<ApiService> modelProvider, Provider<DataManager> viewProvider) {  
    return new MemberPresenterFactory(membersInjector, modelProvider, viewProvider);
  }
}
