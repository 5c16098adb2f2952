/*
 * Builds the Retrofit client on demand: each call pulls a Retrofit builder, an OkHttpClient and a
 * base URL from its three providers and hands them to the network module's provideRetrofit,
 * rejecting a null result. It stores no instance, so any reuse depends on how callers scope it.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Factory for Retrofit; each get() resolves config, OkHttpClient and base URL from their
 * providers before building.
 */
public final class ProvideApiClientFactory
  implements Factory<Retrofit>
{
  private final NetworkModule module;
  private final Provider<Retrofit.Builder> configProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<HttpUrl> urlProvider;
  
  @Override
  public Retrofit get()
  {
    return provide();
  }
  
  public ProvideApiClientFactory(NetworkModule module, Provider<Retrofit.Builder> configProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> urlProvider)
  {
    // These asserts run only when the JVM has assertions enabled; otherwise a null dependency is
    // stored and fails later in provide().
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert urlProvider != null;
    this.urlProvider = urlProvider;
  }
  
  public Retrofit provide()
  {
    // Arguments are fetched left to right: builder, client, then URL. A null from provideRetrofit
    // makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideRetrofit(this.configProvider.get(), this.clientProvider.get(), this.urlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Retrofit> create(NetworkModule module, Provider<Retrofit.Builder> configProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> urlProvider)
  {
    return new ProvideApiClientFactory(module, configProvider, clientProvider, urlProvider);
  }
}
