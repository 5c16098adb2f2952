package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs an OrderPresenter and applies members injection. The provider named
 * dataManagerProvider supplies the ApiService.
 */
public final class OrderPresenterFactory implements Factory<OrderPresenter> {
  private final MembersInjector<OrderPresenter> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public OrderPresenterFactory(
      MembersInjector<OrderPresenter> membersInjector,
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
  public OrderPresenter get() {
    return create();
  }

  /**
   * Returns a new instance on each call.
   */
  public OrderPresenter create() {
    return MembersInjectors.injectMembers(
        membersInjector, new OrderPresenter(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<OrderPresenter> create(
      MembersInjector<OrderPresenter> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    return new OrderPresenterFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
