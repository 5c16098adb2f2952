/*
 * Dagger module that assembles the HTTP stack: a Retrofit with a base URL, an OkHttpClient, RxJava
 * call adapters, and a Gson converter that decodes UserEntity with a custom deserializer. The
 * client gets fixed timeouts, a disk cache and interceptors, and the same injected File backs both
 * the OkHttp cache and the ObservableCache. The module also hands out the AppEnvironment it was
 * constructed with and a RequestErrorHub bound to the application and the error handler.
 */
package app.di;

import android.app.Application;

import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.deserializer.UserMayBeEmptyStringDeserializer;
import com.beltatro.commonlibrary.core.AppEnvironment;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import api.ApiPayload;
import cache.ObservableCache;
import event.RequestErrorHub;
import error.ErrorHandler;
import retrofit2.Retrofit;
import interceptor.InterceptorConfig;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@Module
public class NetworkModule {

    private AppEnvironment core;


    public NetworkModule(AppEnvironment core) {
        this.core = core;
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client, HttpUrl host) {
        // Each ApiPayload pairs a data type with the deserializer that GsonConverterFactory
        // registers for it; only UserEntity gets one here.
        List<ApiPayload> payloads = new ArrayList<>();
        ApiPayload userPayload = new ApiPayload();
        userPayload.setDataType(UserEntity.class);
        userPayload.setJson(new UserMayBeEmptyStringDeserializer());
        payloads.add(userPayload);


        return builder
                .baseUrl(host)
                .client(client).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.createWithDeserializers(payloads))
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder, Cache cache, Interceptor interceptor, List<Interceptor> interceptors) {

        //connect, read timeout, add cache
        OkHttpClient.Builder client = builder
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .cache(cache)
                .addNetworkInterceptor(interceptor);
        // The InterceptorConfig is added as a network interceptor, which OkHttp runs only for
        // calls that reach the network. Each listed interceptor is added as an application
        // interceptor, in list order. A null or empty list adds none.
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor item : interceptors) {
                client.addInterceptor(item);
            }
        }
        return client
                .build();
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {

        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpClientBuilder() {
        // provideOkHttpClient configures this same singleton builder in place before building the
        // client.
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    Cache provideCache(File file) {
        return new Cache(file, cacheSize);
    }

    @Provides
    @Singleton
    Interceptor provideInterceptor(InterceptorConfig interceptorConfig) {
        return interceptorConfig;
    }

    /*
     * 本地存储
     */
    @Provides
    @Singleton
    ObservableCache provideObservableCache(File file) {
        return new ObservableCache.Builder().build(file, new GsonConverter());
    }


    @Provides
    @Singleton
    RequestErrorHub provideRequestErrorHub(Application clientApp, ErrorHandler errorHandler) {
        return RequestErrorHub.builder()
                .application(clientApp)
                .errorHandler(errorHandler)
                .build();
    }

    @Provides
    @Singleton
    AppEnvironment provideAppEnvironment() {
        return core;
    }

    /**
     * Applied to both the connect and the read timeouts.
     */
    public static final int timeoutSeconds = 20;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most that OkHttp's Cache keeps on disk.
     */
    public static final int cacheSize = 10 * 1024 * 1024; //10m
}
