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
public final class AppModuleRepoFactory implements Factory<Repository> {
  private final AppModule module;

  private final Provider<ObservableCache> cacheProvider;

  public AppModuleRepoFactory(AppModule module, Provider<ObservableCache> cacheProvider) {  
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

  public static Factory<Repository> create(AppModule module, Provider<ObservableCache> cacheProvider) {
    return new AppModuleRepoFactory(module, cacheProvider);  
  }
}
