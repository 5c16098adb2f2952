/*
 * Dagger factory for CommonModel. get() and the instance create() build a new model from the
 * current values of both providers, then run the members injector on it before returning. The
 * static create overload only wraps the three dependencies in a new factory, so the two create
 * methods are told apart only by their parameters.
 */
package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a CommonModel from the two providers, then applies members injection. Despite its
 * name, dataManagerProvider supplies the ApiService.
 */
public final class CommonModelFactory implements Factory<CommonModel> {
  private final MembersInjector<CommonModel> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public CommonModelFactory(
      MembersInjector<CommonModel> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    // Asserts run only when assertions are enabled; otherwise nulls are stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommonModel get() {
    return create();
  }

  /**
   * Creates a new presenter on each call; scoping is left to the component.
   */
  public CommonModel create() {
    // The providers are read on every call in argument order, the ApiService one first and then
    // the DataManager one. Members injection runs after the constructor, so injected members are
    // not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommonModel(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CommonModel> create(
      MembersInjector<CommonModel> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    return new CommonModelFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
