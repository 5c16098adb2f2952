/*
 * Dagger factory for PayModel. It keeps a members injector and two providers, and produces a new,
 * field-injected PayModel on each request.
 */
package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs a PayModel and applies members injection. The provider named dataManagerProvider
 * supplies the ApiService.
 */
public final class PayModelFactory implements Factory<PayModel> {
  private final MembersInjector<PayModel> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public PayModelFactory(
      MembersInjector<PayModel> membersInjector,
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
  public PayModel get() {
    // Delegates to create(), so there is exactly one place where PayModel is built.
    return create();
  }

  /**
   * Returns a new instance on each call.
   */
  public PayModel create() {
    // Fetches the ApiService and DataManager at call time, so a provider that returns a new object
    // yields a PayModel with new dependencies too. Injection follows construction.
    return MembersInjectors.injectMembers(
        membersInjector, new PayModel(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PayModel> create(
      MembersInjector<PayModel> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    // Static entry point. It does no work beyond storing the arguments, and nothing is built until
    // get() is called.
    return new PayModelFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
