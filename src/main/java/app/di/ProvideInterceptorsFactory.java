/*
 * Supplies the list of extra OkHttp interceptors configured in the global configuration module. An
 * empty list passes; only null is rejected.
 */
package app.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class ProvideInterceptorsFactory
  implements Factory<List<Interceptor>>
{
  private final GlobalConfigModule module;
  
  @Override
  public List<Interceptor> get()
  {
    return provide();
  }
  
  public ProvideInterceptorsFactory(GlobalConfigModule module)
  {
    assert module != null;
    this.module = module;
  }
  
  public List<Interceptor> provide()
  {
    // checkNotNull returns the same reference it was given, so the caller receives the module's
    // own list instance.
    return Preconditions.checkNotNull(this.module.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<List<Interceptor>> create(GlobalConfigModule module)
  {
    return new ProvideInterceptorsFactory(module);
  }
}
