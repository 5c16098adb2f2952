package app.di;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 *
 * @generated
 */
public final class NetworkModuleClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  public NetworkModuleClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider, Provider<List<Interceptor>> interceptorsProvider) {  
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override 
  public OkHttpClient get() {  
    return provide();
  }

  public OkHttpClient provide() {    
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(builderProvider.get(), cacheProvider.get(), interceptorProvider.get(), interceptorsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> cacheProvider, Provider<Interceptor> interceptorProvider, Provider<List<Interceptor>> interceptorsProvider) {
    return new NetworkModuleClientFactory(module, builderProvider, cacheProvider, interceptorProvider, interceptorsProvider);  
  }
}
