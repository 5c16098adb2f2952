/*
 * Dagger factory that creates PrivateMsgModel instances. It stores a members injector plus
 * providers for ApiService and DataManager, and on each get() constructs a new model and injects
 * its fields.
 */
package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs a PrivateMsgModel and applies members injection. dataManagerProvider actually supplies
 * the ApiService.
 */
public final class PrivateMsgModelFactory implements Factory<PrivateMsgModel> {
  private final MembersInjector<PrivateMsgModel> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public PrivateMsgModelFactory(
      MembersInjector<PrivateMsgModel> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    // Null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivateMsgModel get() {
    // No instance is cached here; every call goes through create() and returns a distinct object.
    return create();
  }

  /**
   * Returns a new instance on each call.
   */
  public PrivateMsgModel create() {
    // Provider order matters: the first argument to the PrivateMsgModel constructor is the
    // ApiService and the second is the DataManager. Members injection runs on the finished object
    // and returns it.
    return MembersInjectors.injectMembers(
        membersInjector, new PrivateMsgModel(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<PrivateMsgModel> create(
      MembersInjector<PrivateMsgModel> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    // Wraps the arguments unchanged.
    return new PrivateMsgModelFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
