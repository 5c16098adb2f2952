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
  
  public ProvideCartApiFactory(ApiModule module, Provider<Retrofit> provider)
  {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public CartApi provide()
  {
    // The provider is resolved each time, so an unscoped Retrofit would be rebuilt on each call.
    return Preconditions.checkNotNull(this.module.provideCartApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CartApi> create(ApiModule module, Provider<Retrofit> provider)
  {
    return new ProvideCartApiFactory(module, provider);
  }
}
