/*
 * Lets Dagger build an ObservableCache: get() calls provide(), which pulls a File from the
 * injected provider, passes it to NetworkModule.provideObservableCache and rejects a null result
 * through Preconditions. Nothing is cached here, so a single shared instance depends on scoping in
 * the component.
 */
package app.di;

import java.io.File;

import javax.inject.Provider;

import cache.ObservableCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ObservableCache, built from the File that the provider supplies.
 */
public final class ProvideObservableCacheFactory
  implements Factory<ObservableCache>
{
  private final NetworkModule module;
  private final Provider<File> provider;
  
  @Override
  public ObservableCache get()
  {
    return provide();
  }
  
  public ProvideObservableCacheFactory(NetworkModule module, Provider<File> provider)
  {
    // Checked only when assertions are enabled; a null otherwise shows up on the first get().
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public ObservableCache provide()
  {
    // The directory is fetched on every get(), so the result follows whatever the File provider
    // returns at that moment.
    return Preconditions.checkNotNull(this.module.provideObservableCache(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ObservableCache> create(NetworkModule module, Provider<File> provider)
  {
    return new ProvideObservableCacheFactory(module, provider);
  }
}
