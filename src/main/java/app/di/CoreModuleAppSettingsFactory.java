package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import storage.KeyValueStore;

/**
 *
 * @generated
 */
public final class CoreModuleAppSettingsFactory implements Factory<KeyValueStore> {
  private final CoreModule module;

  public CoreModuleAppSettingsFactory(CoreModule module) {  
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

  public static Factory<KeyValueStore> create(CoreModule module) {
    return new CoreModuleAppSettingsFactory(module);  
  }
}
