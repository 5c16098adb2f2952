/*
 * Supplies the error handler from the global configuration module, asking the module again on
 * every get() and throwing NullPointerException if it returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import error.ErrorHandler;

public final class ProvideErrorHandlerFactory
  implements Factory<ErrorHandler>
{
  private final GlobalConfigModule module;
  
  @Override
  public ErrorHandler get()
  {
    return provide();
  }
  
  public ProvideErrorHandlerFactory(GlobalConfigModule module)
  {
    assert module != null;
    this.module = module;
  }
  
  public ErrorHandler provide()
  {
    return Preconditions.checkNotNull(this.module.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * Static entry point with the same effect as the constructor.
   */
  public static Factory<ErrorHandler> create(GlobalConfigModule module)
  {
    return new ProvideErrorHandlerFactory(module);
  }
}
