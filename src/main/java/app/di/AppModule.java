/*
 * Dagger module that supplies the Application, a plain Gson, a Handler and the PushHelper
 * singleton as app-wide singletons. The Handler forwards every message it receives to the push
 * helper.
 */
package app.di;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Message;

import app.push.PushHelper;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {


    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what selects the push kind, and msg.obj must be a String or null, otherwise the
            // cast throws ClassCastException.
            providePushHelper().dispatchPush(msg.what, (String) msg.obj);


        }
    };


    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }


    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public Handler provideHandler() {
        return handler;
    }

    @Provides
    @Singleton
    public PushHelper providePushHelper() {
        return PushHelper.getInstance();
    }
}
