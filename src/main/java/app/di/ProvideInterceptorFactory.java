/*
 * Produces one OkHttp interceptor by passing the injected InterceptorConfig to the network
 * module's provideInterceptor. The config provider is consulted on each call, and a null
 * interceptor is rejected.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interceptor.InterceptorConfig;
import okhttp3.Interceptor;

public final class ProvideInterceptorFactory
  implements Factory<Interceptor>
{
  private final NetworkModule module;
  private final Provider<InterceptorConfig> provider;
  
  @Override
  public Interceptor get()
  {
    return provide();
  }
  
  public ProvideInterceptorFactory(NetworkModule module, Provider<InterceptorConfig> provider)
  {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public Interceptor provide()
  {
    // The config is fetched before provideInterceptor runs, so a failure in the config provider
    // surfaces here before any interceptor is built.
    return Preconditions.checkNotNull(this.module.provideInterceptor(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Interceptor> create(NetworkModule module, Provider<InterceptorConfig> provider)
  {
    return new ProvideInterceptorFactory(module, provider);
  }
}
