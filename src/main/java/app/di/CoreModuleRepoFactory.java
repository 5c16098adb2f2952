package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.Repository;
import cache.ObservableCache;

/**
 *
 * @generated
 */
public final class CoreModuleRepoFactory implements Factory<Repository> {
  private final CoreModule module;

  private final Provider<ObservableCache> cacheProvider;

  public CoreModuleRepoFactory(CoreModule module, Provider<ObservableCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override 
  public Repository get() {  
    return provide();
  }

  public Repository provide() {    
    return Preconditions.checkNotNull(
        module.provideRepository(cacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository> create(CoreModule module, Provider<ObservableCache> cacheProvider) {
    return new CoreModuleRepoFactory(module, cacheProvider);  
  }
}
