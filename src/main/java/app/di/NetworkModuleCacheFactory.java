package app.di;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Cache;

/**
 *
 * @generated
 */
public final class NetworkModuleCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<File> fileProvider;

  public NetworkModuleCacheFactory(NetworkModule module, Provider<File> fileProvider) {  
    assert module != null;
    this.module = module;
    assert fileProvider != null;
    this.fileProvider = fileProvider;
  }

  @Override 
  public Cache get() {  
    return provide();
  }

  public Cache provide() {    
    return Preconditions.checkNotNull(
        module.provideCache(fileProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetworkModule module, Provider<File> fileProvider) {
    return new NetworkModuleCacheFactory(module, fileProvider);  
  }
}
