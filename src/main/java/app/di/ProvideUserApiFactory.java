package app.di;

import javax.inject.Provider;

import app.remote.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 *
 * @generated
 */
public final class ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideUserApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public UserApi get() {  
    return provide();
  }

  public UserApi provide() {    
    return Preconditions.checkNotNull(
        module.provideUserApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideUserApiFactory(module, retrofitProvider);  
  }
}
