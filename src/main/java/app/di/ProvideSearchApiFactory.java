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
  
  public ProvideSearchApiFactory(ApiModule paramApiModule, Provider<Retrofit> paramProvider)
  {
    assert paramApiModule != null;
    this.module = paramApiModule;
    assert paramProvider != null;
    this.provider = paramProvider;
  }
  
  public CommentApi provide()
  {
    // A null from create fails here with the standard provider message.
    return Preconditions.checkNotNull(this.module.provideSearchApi(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<CommentApi> create(ApiModule paramApiModule, Provider<Retrofit> paramProvider)
  {
    return new ProvideSearchApiFactory(paramApiModule, paramProvider);
  }
}
