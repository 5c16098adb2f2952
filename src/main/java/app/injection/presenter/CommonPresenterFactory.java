package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a CommonPresenter from the two providers, then applies members injection. Despite its
 * name, dataManagerProvider supplies the ApiService.
 */
public final class CommonPresenterFactory implements Factory<CommonPresenter> {
  private final MembersInjector<CommonPresenter> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public CommonPresenterFactory(
      MembersInjector<CommonPresenter> membersInjector,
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
  public CommonPresenter get() {
    return create();
  }

  /**
   * Creates a new presenter on each call; scoping is left to the component.
   */
  public CommonPresenter create() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CommonPresenter(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<CommonPresenter> create(
      MembersInjector<CommonPresenter> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    return new CommonPresenterFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
