package app.injection.presenter;

import app.remote.ApiService;
import data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs a MsgPresenter and applies members injection. dataManagerProvider actually supplies
 * the ApiService.
 */
public final class MsgPresenterFactory implements Factory<MsgPresenter> {
  private final MembersInjector<MsgPresenter> membersInjector;

  private final Provider<ApiService> dataManagerProvider;

  private final Provider<DataManager> repositoryProvider;

  public MsgPresenterFactory(
      MembersInjector<MsgPresenter> membersInjector,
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
  public MsgPresenter get() {
    return create();
  }

  /**
   * Returns a new instance on each call.
   */
  public MsgPresenter create() {
    return MembersInjectors.injectMembers(
        membersInjector, new MsgPresenter(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<MsgPresenter> create(
      MembersInjector<MsgPresenter> membersInjector,
      Provider<ApiService> dataManagerProvider,
      Provider<DataManager> repositoryProvider) {
    return new MsgPresenterFactory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
