/*
 * Exposes GlobalConfigModule.provideHttpInterceptor to Dagger as a Factory: get() defers to
 * provide(), which calls the module on every invocation and keeps no value of its own. The static
 * create method is only a Factory-typed shorthand for the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interceptor.HttpInterceptor;

/**
 * Factory for HttpInterceptor; the module substitutes NO_OP for null, so this check fails only if
 * that constant is null.
 */
public final class ProvideHttpInterceptorFactory
  implements Factory<HttpInterceptor>
{
  private final GlobalConfigModule module;
  
  @Override
  public HttpInterceptor get()
  {
    return provide();
  }
  
  public ProvideHttpInterceptorFactory(GlobalConfigModule module)
  {
    assert module != null;
    this.module = module;
  }
  
  public HttpInterceptor provide()
  {
    return Preconditions.checkNotNull(this.module.provideHttpInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<HttpInterceptor> create(GlobalConfigModule module)
  {
    return new ProvideHttpInterceptorFactory(module);
  }
}
