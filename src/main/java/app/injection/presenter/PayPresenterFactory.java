package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs a PayPresenter and applies members injection. The provider named dataManagerProvider
 * supplies the ApiService.
 */
public final class PayPresenterFactory implements Factory<PayPresenter> {
  private final MembersInjector<PayPresenter> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public PayPresenterFactory(
      MembersInjector<PayPresenter> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    // The asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PayPresenter get() {
    return create();
  }

  /**
   * Returns a new instance on each call.
   */
  public PayPresenter create() {
    return MembersInjectors.injectMembers(
        membersInjector, new PayPresenter(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PayPresenter> create(
      MembersInjector<PayPresenter> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    return new PayPresenterFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
