package app.di;

import javax.inject.Provider;

import app.remote.TalentApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 *
 * @generated
 */
public final class ProvideTalentApiFactory implements Factory<TalentApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideTalentApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public TalentApi get() {  
    return provide();
  }

  public TalentApi provide() {    
    return Preconditions.checkNotNull(
        module.provideTalentApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TalentApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideTalentApiFactory(module, retrofitProvider);  
  }
}
