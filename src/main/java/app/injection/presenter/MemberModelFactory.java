/*
 * Dagger factory that builds a MemberModel from an ApiService and a DataManager, then runs the
 * members injector on it. Here modelProvider supplies the ApiService and viewProvider supplies the
 * DataManager.
 */
package app.injection.presenter;

import javax.inject.Provider;

import data.DataManager;
import app.remote.ApiService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MemberModelFactory implements Factory<MemberModel> {
  private final MembersInjector<MemberModel> membersInjector;
  private final Provider<ApiService> modelProvider;
  private final Provider<DataManager> viewProvider;

  public MemberModelFactory(MembersInjector<MemberModel> membersInjector, Provider<ApiService> modelProvider, Provider<DataManager> viewProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MemberModel get() {  
    // Both providers are queried on every call, so each get() yields a new MemberModel. Its fields
    // are injected only after its constructor has run.
    return MembersInjectors.injectMembers(membersInjector, new MemberModel(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<MemberModel> create(MembersInjector<MemberModel> membersInjector, Provider<ApiService> modelProvider, Provider<DataManager> viewProvider) {  
    return new MemberModelFactory(membersInjector, modelProvider, viewProvider);
  }
}
