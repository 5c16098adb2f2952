package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import network.ApiClient;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Factory for ApiClient; each get() resolves config, OkHttpClient and base URL from their
 * providers before building.
 */
public final class ProvideApiClientFactory
  implements Factory<ApiClient>
{
  private final NetworkModule module;
  private final Provider<ApiClient.ApiClientConfig> configProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<HttpUrl> urlProvider;
  
  @Override
  public ApiClient get()
  {
    return provide();
  }
  
  /**
   * The asserts run only with assertions enabled, so a null provider otherwise fails later on
   * first get().
   */
  public ProvideApiClientFactory(NetworkModule paramNetworkModule, Provider<ApiClient.ApiClientConfig> paramProvider, Provider<OkHttpClient> paramProvider1, Provider<HttpUrl> paramProvider2)
  {
    assert paramNetworkModule != null;
    this.module = paramNetworkModule;
    assert paramProvider != null;
    this.configProvider = paramProvider;
    assert paramProvider1 != null;
    this.clientProvider = paramProvider1;
    assert paramProvider2 != null;
    this.urlProvider = paramProvider2;
  }
  
  public ApiClient provide()
  {
    // The three providers are called in argument order each time; any provider without scoping
    // yields a fresh object per call.
    return Preconditions.checkNotNull(this.module.provideRetrofit(this.configProvider.get(), this.clientProvider.get(), this.urlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ApiClient> create(NetworkModule paramNetworkModule, Provider<ApiClient.ApiClientConfig> paramProvider, Provider<OkHttpClient> paramProvider1, Provider<HttpUrl> paramProvider2)
  {
    return new ProvideApiClientFactory(paramNetworkModule, paramProvider, paramProvider1, paramProvider2);
  }
}
