/*
 * Hands out the base URL given by the global configuration module, asking the module again on
 * every call and checking only that it did not return null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

/**
 * Factory for the base URL from GlobalConfigModule.
 */
public final class ProvideBaseUrlFactory
  implements Factory<HttpUrl>
{
  private final GlobalConfigModule module;
  
  @Override
  public HttpUrl get()
  {
    return provide();
  }
  
  public ProvideBaseUrlFactory(GlobalConfigModule module)
  {
    assert module != null;
    this.module = module;
  }
  
  public HttpUrl provide()
  {
    // A null URL raises NullPointerException here instead of reaching the Retrofit builder.
    return Preconditions.checkNotNull(this.module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<HttpUrl> create(GlobalConfigModule module)
  {
    return new ProvideBaseUrlFactory(module);
  }
}
