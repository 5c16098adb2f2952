/*
 * Wraps ApiModule.provideSearchApi as an injectable factory, feeding it the Retrofit instance from
 * its provider on each get().
 */
package app.di;

import javax.inject.Provider;

import app.remote.SearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for SearchApi, provided through provideSearchApi.
 */
public final class ProvideSearchApiFactory
  implements Factory<SearchApi>
{
  private final ApiModule module;
  private final Provider<Retrofit> provider;
  
  @Override
  public SearchApi get()
  {
    return provide();
  }
  
  public ProvideSearchApiFactory(ApiModule module, Provider<Retrofit> provider)
  {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public SearchApi provide()
  {
    // The Retrofit provider is asked on every call and this factory keeps no instance, so each
    // get() on it asks the module again. A null API throws NullPointerException.
    return Preconditions.checkNotNull(this.module.provideSearchApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<SearchApi> create(ApiModule module, Provider<Retrofit> provider)
  {
    return new ProvideSearchApiFactory(module, provider);
  }
}
