package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Factory for Retrofit.Builder; it needs no inputs beyond the module, so every get() calls
 * provideRetrofitBuilder again.
 */
public final class ProvideApiConfigFactory
  implements Factory<Retrofit.Builder>
{
  private final NetworkModule module;
  
  @Override
  public Retrofit.Builder get()
  {
    return provide();
  }
  
  public ProvideApiConfigFactory(NetworkModule module)
  {
    assert module != null;
    this.module = module;
  }
  
  public Retrofit.Builder provide()
  {
    // A null config fails here at resolution time.
    return Preconditions.checkNotNull(this.module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<Retrofit.Builder> create(NetworkModule module)
  {
    return new ProvideApiConfigFactory(module);
  }
}
