package app.di;

import javax.inject.Provider;

import app.remote.CommentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for CommentApi, provided through provideSearchApi; the factory name follows the method,
 * not the type.
 */
public final class ProvideSearchApiFactory
  implements Factory<CommentApi>
{
  private final ApiModule module;
  private final Provider<Retrofit> provider;
  
  @Override
  public CommentApi get()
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
  
  public CommentApi provide()
  {
    // A null from create fails here with the standard provider message.
    return Preconditions.checkNotNull(this.module.provideSearchApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CommentApi> create(ApiModule module, Provider<Retrofit> provider)
  {
    return new ProvideSearchApiFactory(module, provider);
  }
}
