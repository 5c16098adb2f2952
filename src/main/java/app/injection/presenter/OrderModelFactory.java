/*
 * Dagger factory for OrderModel. The static create wraps the two providers and the members
 * injector. Each get() then builds a new OrderModel from freshly fetched dependencies before
 * injecting its fields.
 */
package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs an OrderModel and applies members injection. The provider named
 * dataManagerProvider supplies the ApiService.
 */
public final class OrderModelFactory implements Factory<OrderModel> {
  private final MembersInjector<OrderModel> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public OrderModelFactory(
      MembersInjector<OrderModel> membersInjector,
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
  public OrderModel get() {
    // get() and create() share one construction path, so both apply members injection the same
    // way.
    return create();
  }

  /**
   * Returns a new instance on each call.
   */
  public OrderModel create() {
    // The ApiService comes first and the DataManager second, matching the OrderModel constructor.
    // Field injection runs only after construction.
    return MembersInjectors.injectMembers(
        membersInjector, new OrderModel(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<OrderModel> create(
      MembersInjector<OrderModel> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    // Callers use this static overload; the no-argument create() is the one that builds the model.
    return new OrderModelFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
