package app.di;

import javax.inject.Provider;

import app.remote.CartApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for CartApi; every get() builds a new proxy, so only scoping at the component makes it
 * shared.
 */
public final class ProvideCartApiFactory
  implements Factory<CartApi>
{
  private final ApiModule module;
  private final Provider<Retrofit> provider;
  
  @Override
  public CartApi get()
  {
    return provide();
  }
  
  public ProvideCartApiFactory(ApiModule paramApiModule, Provider<Retrofit> paramProvider)
  {
    assert paramApiModule != null;
    this.module = paramApiModule;
    assert paramProvider != null;
    this.provider = paramProvider;
  }
  
  public CartApi provide()
  {
    // The provider is resolved each time, so an unscoped Retrofit would be rebuilt on each call.
    return Preconditions.checkNotNull(this.module.provideCartApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CartApi> create(ApiModule paramApiModule, Provider<Retrofit> paramProvider)
  {
    return new ProvideCartApiFactory(paramApiModule, paramProvider);
  }
}
