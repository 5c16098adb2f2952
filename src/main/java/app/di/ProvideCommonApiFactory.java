/*
 * Lets Dagger obtain a CommonApi: get() defers to provide(), which takes a Retrofit from the
 * provider, asks ApiModule to build the service from it, and rejects a null result with a
 * NullPointerException carrying the Preconditions message.
 */
package app.di;

import javax.inject.Provider;

import app.remote.CommonApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for CommonApi; each get() calls api.create again, so singleton behaviour comes from the
 * component's scoping.
 */
public final class ProvideCommonApiFactory
  implements Factory<CommonApi>
{
  private final ApiModule module;
  private final Provider<Retrofit> provider;
  
  @Override
  public CommonApi get()
  {
    return provide();
  }
  
  public ProvideCommonApiFactory(ApiModule module, Provider<Retrofit> provider)
  {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null is
    // stored and surfaces on the first get().
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public CommonApi provide()
  {
    // The Retrofit comes from the provider on every call.
    return Preconditions.checkNotNull(this.module.provideCommonApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CommonApi> create(ApiModule module, Provider<Retrofit> provider)
  {
    return new ProvideCommonApiFactory(module, provider);
  }
}
