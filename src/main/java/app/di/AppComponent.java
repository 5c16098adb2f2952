/*
 * Declares the application-wide Dagger component. The six listed modules supply the bindings. Each
 * no-argument method hands one object from the graph, such as the API service, Retrofit,
 * OkHttpClient, data manager or image loader, to code that holds the component.
 */
package app.di;

import android.app.Application;
import android.os.Handler;

import app.image.ImageLoaderManager;

import app.push.PushHelper;

import app.remote.ApiService;

import com.google.gson.Gson;
import com.beltatro.commonlibrary.core.AppEnvironment;

import dagger.Component;

import data.DataManager;

import storage.KeyValueStore;

import event.RequestErrorHub;

import retrofit2.Retrofit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * A Singleton-scoped component can use Singleton bindings, and its implementation caches them per
 * component instance.
 */
@Singleton
@Component(modules = {
        AppModule.class, NetworkModule.class, ApiModule.class,ImageLoaderModule.class
        ,CoreModule.class,GlobalConfigModule.class
}
)
public interface AppComponent {

    Application provideApplication();

    ApiService provideApiService();

    Retrofit provideRetrofit();

    DataManager provideDataManager();

    RequestErrorHub provideRequestErrorHub();

    OkHttpClient provideOkHttpClient();

    ImageLoaderManager provideImageLoader();

    Gson provideGson();

    AppEnvironment provideAppEnvironment();

    Handler provideHandler();

    KeyValueStore provideKeyValueStore();


    PushHelper providePushHelper();
}
