package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.KeyValueStore;

/**
 *
 * @generated
 */
public final class AppModuleContextFactory implements Factory<KeyValueStore> {
  private final AppModule module;

  public AppModuleContextFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public KeyValueStore get() {  
    return provide();
  }

  public KeyValueStore provide() {    
    return Preconditions.checkNotNull(
        module.provideAppSettings(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyValueStore> create(AppModule module) {
    return new AppModuleContextFactory(module);  
  }
}
