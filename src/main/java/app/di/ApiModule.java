/*
 * Supplies each remote API interface for injection by turning the one injected Retrofit into an
 * implementation of that interface. Every provider is singleton-scoped, so a component builds each
 * API once and then reuses it.
 */
package app.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import app.remote.CommonApi;
import app.remote.OrderApi;
import app.remote.SearchApi;
import app.remote.TalentApi;
import app.remote.UserApi;
import retrofit2.Retrofit;

/**
 * Binds each remote API interface as a singleton created by the shared Retrofit.
 */
@Module
public class ApiModule
{
  @Provides
  @Singleton
  CommonApi provideCommonApi(Retrofit api)
  {
    // Retrofit.create returns a proxy whose interface methods become HTTP calls made with this
    // Retrofit's base URL and client.
    return api.create(CommonApi.class);
  }
  
  @Provides
  @Singleton
  UserApi provideUserApi(Retrofit api)
  {
    return api.create(UserApi.class);
  }
  
  @Provides
  @Singleton
  OrderApi provideOrderApi(Retrofit api)
  {
    return api.create(OrderApi.class);
  }
  
  @Provides
  @Singleton
  TalentApi provideTalentApi(Retrofit api)
  {
    return api.create(TalentApi.class);
  }
  
  @Provides
  @Singleton
  SearchApi provideSearchApi(Retrofit api)
  {
    return api.create(SearchApi.class);
  }
}
