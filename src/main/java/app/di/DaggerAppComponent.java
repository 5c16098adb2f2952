/*
 * Builds the application's object graph. The Builder collects six module instances, and build
 * checks or defaults them before the constructor runs initialize. initialize wires a chain of
 * providers from the Application and global config, through the HTTP cache, interceptors,
 * OkHttpClient and Retrofit, to the five API interfaces and ApiService. The same chain also feeds
 * the repository and DataManager, the request error hub, the image loader and small utilities.
 * Each AppComponent accessor only calls get on the matching provider, so objects are created on
 * first request, not during initialize.
 */
package app.di;

import android.app.Application;
import android.os.Handler;

import app.image.ImageLoaderStrategy;
import app.image.ImageLoaderManager;
import app.image.ImageLoaderManagerFactory;

import app.push.PushHelper;

import app.remote.CommonApi;
import app.remote.ApiService;
import app.remote.OrderApi;
import app.remote.SearchApi;
import app.remote.ApiServiceFactory;
import app.remote.TalentApi;
import app.remote.UserApi;

import com.google.gson.Gson;

import com.beltatro.android_m.imageloader.glide.GlideImageLoader;
import com.beltatro.android_m.imageloader.glide.GlideImageLoaderStrategy_Factory;

import com.beltatro.commonlibrary.core.AppEnvironment;

import data.DataManager;
import data.DataManagerFactory;
import data.Repository;

import dagger.internal.Preconditions;

import storage.KeyValueStore;

import cache.ObservableCache;

import event.RequestErrorHub;

import error.ErrorHandler;

import retrofit2.Retrofit;

import interceptor.HttpInterceptor;
import interceptor.InterceptorConfig;
import interceptor.InterceptorFactory;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by both the cache directory factory and the request error hub factory.
   */
  private Provider<Application> applicationProvider;

  /**
   * An unfinished Retrofit.Builder, which is combined with the client and base URL only in
   * apiClientProvider.
   */
  private Provider<Retrofit.Builder> apiClientConfigProvider;

  private Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Shared by the HTTP cache and the observable cache, so both take their location from one
   * directory.
   */
  private Provider<File> cacheDirProvider;

  private Provider<Cache> cacheProvider;

  private Provider<HttpInterceptor> httpInterceptorProvider;

  private Provider<InterceptorConfig> interceptorConfigProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<List<Interceptor>> interceptorsProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<HttpUrl> baseUrlProvider;

  /**
   * The single Retrofit that all five API factories and provideRetrofit read.
   */
  private Provider<Retrofit> apiClientProvider;

  private Provider<CommonApi> commonApiProvider;

  private Provider<UserApi> userApiProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<TalentApi> talentApiProvider;

  private Provider<SearchApi> searchApiProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<ObservableCache> observableCacheProvider;

  /**
   * Typed as Repository and built by CoreModule from the observable cache; DataManagerFactory
   * wraps it.
   */
  private Provider<Repository> dataManagerImplProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<RequestErrorHub> requestErrorHubProvider;

  private Provider<GlideImageLoader> glideImageLoaderProvider;

  private Provider<ImageLoaderStrategy> imageLoaderProvider;

  private Provider<ImageLoaderManager> imageLoaderManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<AppEnvironment> appEnvironmentProvider;

  private Provider<Handler> handlerProvider;

  private Provider<KeyValueStore> keyValueStoreProvider;

  private Provider<PushHelper> pushHelperProvider;

  /**
   * Private, so build is the only way in. Running initialize here makes every provider non-null
   * before any accessor can be called.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters: each provider must be assigned before any later factory that takes it, e.g.
   * cacheDirProvider before cacheProvider and observableCacheProvider, and okHttpClientProvider before
   * apiClientProvider.
   */
  private void initialize(final Builder builder) {
    // Every binding is passed through DoubleCheck.provider, so each component instance hands out one shared
    // object per type.
    this.applicationProvider =
        dagger.internal.DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // The Retrofit.Builder config comes from networkModule, not globalConfigModule.
    this.apiClientConfigProvider =
        dagger.internal.DoubleCheck.provider(ProvideApiConfigFactory.create(builder.networkModule));
    this.clientBuilderProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkModuleClientBuilderFactory.create(builder.networkModule));
    // The cache directory comes from globalConfigModule and the Application, so both of those modules feed
    // the HTTP cache.
    this.cacheDirProvider =
        dagger.internal.DoubleCheck.provider(ProvideCacheDirFactory.create(builder.globalConfigModule, applicationProvider));
    this.cacheProvider =
        dagger.internal.DoubleCheck.provider(NetworkModuleCacheFactory.create(builder.networkModule, cacheDirProvider));
    // Three steps lead to the single interceptor: globalConfigModule supplies an HttpInterceptor,
    // InterceptorFactory turns it into an InterceptorConfig, and networkModule turns that into an
    // Interceptor.
    this.httpInterceptorProvider =
        dagger.internal.DoubleCheck.provider(ProvideHttpInterceptorFactory.create(builder.globalConfigModule));
    this.interceptorConfigProvider =
        dagger.internal.DoubleCheck.provider(InterceptorFactory.create(httpInterceptorProvider));
    this.interceptorProvider =
        dagger.internal.DoubleCheck.provider(ProvideInterceptorFactory.create(builder.networkModule, interceptorConfigProvider));
    // This interceptor list comes from globalConfigModule, separately from the single interceptor built
    // from the config above; the client factory receives both.
    this.interceptorsProvider =
        dagger.internal.DoubleCheck.provider(ProvideInterceptorsFactory.create(builder.globalConfigModule));
    this.okHttpClientProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkModuleClientFactory.create(
                builder.networkModule, clientBuilderProvider, cacheProvider, interceptorProvider, interceptorsProvider));
    // The base URL comes from globalConfigModule, so changing endpoints means changing that
    // module, not networkModule.
    this.baseUrlProvider =
        dagger.internal.DoubleCheck.provider(ProvideBaseUrlFactory.create(builder.globalConfigModule));
    // The config, the client and the base URL must all exist before the Retrofit is created.
    this.apiClientProvider =
        dagger.internal.DoubleCheck.provider(ProvideApiClientFactory.create(builder.networkModule, apiClientConfigProvider, okHttpClientProvider, baseUrlProvider));
    // Each API factory receives the same apiClientProvider, so swapping the Retrofit binding
    // changes all five interfaces at once.
    this.commonApiProvider =
        dagger.internal.DoubleCheck.provider(ProvideCommonApiFactory.create(builder.apiModule, apiClientProvider));
    this.userApiProvider =
        dagger.internal.DoubleCheck.provider(ProvideUserApiFactory.create(builder.apiModule, apiClientProvider));
    this.orderApiProvider =
        dagger.internal.DoubleCheck.provider(ProvideOrderApiFactory.create(builder.apiModule, apiClientProvider));
    this.talentApiProvider =
        dagger.internal.DoubleCheck.provider(ProvideTalentApiFactory.create(builder.apiModule, apiClientProvider));
    this.searchApiProvider =
        dagger.internal.DoubleCheck.provider(ProvideSearchApiFactory.create(builder.apiModule, apiClientProvider));
    // Combines all five remote APIs into one ApiService; each API shares the same Retrofit.
    this.apiServiceProvider =
        dagger.internal.DoubleCheck.provider(
            ApiServiceFactory.newInstance(commonApiProvider, userApiProvider, orderApiProvider, talentApiProvider, searchApiProvider));
    // The observable cache takes the same directory provider as the HTTP cache, so both resolve to
    // one File instance.
    this.observableCacheProvider =
        dagger.internal.DoubleCheck.provider(ProvideObservableCacheFactory.create(builder.networkModule, cacheDirProvider));
    this.dataManagerImplProvider =
        dagger.internal.DoubleCheck.provider(CoreModuleRepoFactory.create(builder.coreModule, observableCacheProvider));
    // DataManager sits on top of the Repository, so callers of provideDataManager reach the cache
    // only through it.
    this.dataManagerProvider =
        dagger.internal.DoubleCheck.provider(DataManagerFactory.create(dataManagerImplProvider));
    this.errorHandlerProvider =
        dagger.internal.DoubleCheck.provider(ProvideErrorHandlerFactory.create(builder.globalConfigModule));
    // RequestErrorHub needs the Application and the ErrorHandler, so both providers are set up earlier.
    this.requestErrorHubProvider =
        dagger.internal.DoubleCheck.provider(NetworkModuleRequestErrorHubFactory.create(builder.networkModule, applicationProvider, errorHandlerProvider));
    // The Glide loader factory takes no arguments, so nothing in this component feeds its
    // construction.
    this.glideImageLoaderProvider =
        dagger.internal.DoubleCheck.provider(GlideImageLoaderStrategy_Factory.create());
    // Binds ImageLoaderStrategy to the Glide loader through ImageLoaderModule.
    this.imageLoaderProvider =
        dagger.internal.DoubleCheck.provider(
            ImageLoaderModule_ProvideImageLoaderFactory.create(builder.imageLoaderModule, glideImageLoaderProvider));
    this.imageLoaderManagerProvider =
        dagger.internal.DoubleCheck.provider(ImageLoaderManagerFactory.create(imageLoaderProvider));
    this.gsonProvider =
        dagger.internal.DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // AppEnvironment here comes from networkModule. Gson, Handler and PushHelper come from
    // appModule, and KeyValueStore from coreModule.
    this.appEnvironmentProvider =
        dagger.internal.DoubleCheck.provider(NetworkModuleAppEnvironmentFactory.create(builder.networkModule));
    this.handlerProvider =
        dagger.internal.DoubleCheck.provider(AppModule_ProvideHandlerFactory.create(builder.appModule));
    this.keyValueStoreProvider =
        dagger.internal.DoubleCheck.provider(CoreModuleAppSettingsFactory.create(builder.coreModule));
    this.pushHelperProvider =
        dagger.internal.DoubleCheck.provider(AppModule_ProvidePushHelperFactory.create(builder.appModule));
  }

  @Override
  public Application provideApplication() {
    return applicationProvider.get();
  }

  @Override
  public ApiService provideApiService() {
    return apiServiceProvider.get();
  }

  /**
   * Returns the cached Retrofit that the API interfaces were created from.
   */
  @Override
  public Retrofit provideRetrofit() {
    return apiClientProvider.get();
  }

  @Override
  public DataManager provideDataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public RequestErrorHub provideRequestErrorHub() {
    return requestErrorHubProvider.get();
  }

  /**
   * Returns the cached client, which is the same instance passed to the Retrofit factory.
   */
  @Override
  public OkHttpClient provideOkHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public ImageLoaderManager provideImageLoader() {
    // Returns the manager built around the Glide-backed ImageLoaderStrategy, not the strategy
    // itself.
    return imageLoaderManagerProvider.get();
  }

  @Override
  public Gson provideGson() {
    return gsonProvider.get();
  }

  @Override
  public AppEnvironment provideAppEnvironment() {
    return appEnvironmentProvider.get();
  }

  @Override
  public Handler provideHandler() {
    return handlerProvider.get();
  }

  @Override
  public KeyValueStore provideKeyValueStore() {
    return keyValueStoreProvider.get();
  }

  @Override
  public PushHelper providePushHelper() {
    return pushHelperProvider.get();
  }

  /**
   * Holds the module instances until build. Each setter can be called more than once, and the last
   * value wins.
   */
  public static final class Builder {
    private CoreModule coreModule;

    private GlobalConfigModule globalConfigModule;

    private AppModule appModule;

    private ApiModule apiModule;

    private NetworkModule networkModule;

    private ImageLoaderModule imageLoaderModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * appModule, networkModule and globalConfigModule have no default and must be set; apiModule,
     * coreModule and imageLoaderModule fall back to new instances.
     */
    public AppComponent build() {
      // The checks run in this order. With several required modules missing, only appModule's
      // canonical class name is reported in the IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (globalConfigModule == null) {
        throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are created only when a module is unset, so a module supplied by the caller is
      // kept.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      // Every build call creates a new component with its own providers, so two components never
      // share their cached singletons.
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException on null right away, rather than leaving the field
     * unset for build to report.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
      this.imageLoaderModule = Preconditions.checkNotNull(imageLoaderModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
      this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
      return this;
    }
  }
}
