package app.di;

import java.io.File;

import javax.inject.Provider;

import cache.Cache2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for Cache2, built from the File that the provider supplies.
 */
public final class ProvideCacheFactory
  implements Factory<Cache2>
{
  private final NetworkModule module;
  private final Provider<File> provider;
  
  @Override
  public Cache2 get()
  {
    return provide();
  }
  
  public ProvideCacheFactory(NetworkModule module, Provider<File> provider)
  {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public Cache2 provide()
  {
    // The directory is fetched on every get(), so the result follows whatever the File provider
    // returns at that moment.
    return Preconditions.checkNotNull(this.module.provideStorageManager(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Cache2> create(NetworkModule module, Provider<File> provider)
  {
    return new ProvideCacheFactory(module, provider);
  }
}
