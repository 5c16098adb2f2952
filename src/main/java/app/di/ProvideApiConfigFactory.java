package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import network.ApiClient;

/**
 * Factory for ApiClientConfig; it needs no inputs beyond the module, so every get() calls
 * provideRetrofitBuilder again.
 */
public final class ProvideApiConfigFactory
  implements Factory<ApiClient.ApiClientConfig>
{
  private final NetworkModule module;
  
  @Override
  public ApiClient.ApiClientConfig get()
  {
    return provide();
  }
  
  public ProvideApiConfigFactory(NetworkModule paramNetworkModule)
  {
    assert paramNetworkModule != null;
    this.module = paramNetworkModule;
  }
  
  public ApiClient.ApiClientConfig provide()
  {
    // A null config fails here at resolution time.
    return Preconditions.checkNotNull(this.module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ApiClient.ApiClientConfig> create(NetworkModule paramNetworkModule)
  {
    return new ProvideApiConfigFactory(paramNetworkModule);
  }
}
