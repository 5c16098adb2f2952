/*
 * Bridges ApiModule.provideOrderApi into Dagger's Factory interface: get() calls provide(), which
 * obtains a Retrofit, has the module build an OrderApi from it, and throws NullPointerException
 * with the Preconditions message if the module returns null. create is a static shorthand
 * returning a new factory.
 */
package app.di;

import javax.inject.Provider;

import app.remote.OrderApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for OrderApi; every get() builds a new proxy, so only scoping at the component makes it
 * shared.
 */
public final class ProvideOrderApiFactory
  implements Factory<OrderApi>
{
  private final ApiModule module;
  private final Provider<Retrofit> provider;
  
  @Override
  public OrderApi get()
  {
    return provide();
  }
  
  public ProvideOrderApiFactory(ApiModule module, Provider<Retrofit> provider)
  {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public OrderApi provide()
  {
    // The provider is resolved each time, so an unscoped Retrofit would be rebuilt on each call.
    return Preconditions.checkNotNull(this.module.provideOrderApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<OrderApi> create(ApiModule module, Provider<Retrofit> provider)
  {
    return new ProvideOrderApiFactory(module, provider);
  }
}
