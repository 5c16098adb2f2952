package data;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 *
 * @generated
 */
public final class DataManagerFactory implements Factory<DataManager> {
  private final Provider<Repository> repositoryProvider;

  public DataManagerFactory(Provider<Repository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataManager get() {
    return new DataManager(repositoryProvider.get());
  }

  public static Factory<DataManager> create(Provider<Repository> repositoryProvider) {
    return new DataManagerFactory(repositoryProvider);
  }
}
