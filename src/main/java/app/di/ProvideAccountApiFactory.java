package app.di;

import javax.inject.Provider;

import app.remote.AccountApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for AccountApi; each get() calls api.create again, so singleton behaviour comes from the
 * component's scoping.
 */
public final class ProvideAccountApiFactory
  implements Factory<AccountApi>
{
  private final ApiModule module;
  private final Provider<Retrofit> provider;
  
  @Override
  public AccountApi get()
  {
    return provide();
  }
  
  public ProvideAccountApiFactory(ApiModule module, Provider<Retrofit> provider)
  {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }
  
  public AccountApi provide()
  {
    // The Retrofit comes from the provider on every call.
    return Preconditions.checkNotNull(this.module.provideAccountApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<AccountApi> create(ApiModule module, Provider<Retrofit> provider)
  {
    return new ProvideAccountApiFactory(module, provider);
  }
}
