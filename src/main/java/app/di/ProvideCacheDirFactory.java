/*
 * Resolves the cache directory by passing the current Application from its provider to the global
 * configuration module, and refuses a null result.
 */
package app.di;

import android.app.Application;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCacheDirFactory
  implements Factory<File>
{
  private final GlobalConfigModule module;
  private final Provider<Application> applicationProvider;
  
  @Override
  public File get()
  {
    return provide();
  }
  
  public ProvideCacheDirFactory(GlobalConfigModule module, Provider<Application> applicationProvider)
  {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }
  
  public File provide()
  {
    // Both the Application and the directory are requested again on every call rather than stored.
    // A null directory throws NullPointerException with the given message.
    return Preconditions.checkNotNull(this.module.provideCacheDir(this.applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<File> create(GlobalConfigModule module, Provider<Application> applicationProvider)
  {
    return new ProvideCacheDirFactory(module, applicationProvider);
  }
}
