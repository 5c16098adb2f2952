package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 *
 * @generated
 */
public final class NetworkModuleClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModuleClientBuilderFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public OkHttpClient.Builder get() {  
    return provide();
  }

  public OkHttpClient.Builder provide() {    
    return Preconditions.checkNotNull(
        module.provideOkHttpClientBuilder(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new NetworkModuleClientBuilderFactory(module);  
  }
}
