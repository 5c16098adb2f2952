/*
 * Dagger module that binds two application-wide singletons: a KeyValueStore built once from the
 * application context reached through AppLike, and a Repository produced by the ObservableCache
 * the graph supplies. Both are Singleton-scoped, so each is built at most once per component.
 */
package app.di;

import com.beltatro.android_m.core.AppLike;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import data.Repository;
import storage.KeyValueStore;
import storage.KeyValueStoreFactory;
import cache.ObservableCache;

@Module
public class CoreModule {


    /**
     * One settings store per application, built from the application context so it does not hold
     * on to an activity.
     */
    @Provides @Singleton KeyValueStore provideAppSettings() {


        // If AppLike.getInstance() or its getApplication() returns null at this point, this chain
        // throws NullPointerException.
        return KeyValueStoreFactory.create(AppLike.getInstance().getApplication().getApplicationContext());

    }

    @Provides
    @Singleton
    Repository provideRepository(ObservableCache manager) {
        // The repository is created through the storage manager, so it lives for the same scope as
        // that manager.
        return manager.create(Repository.class);
    }
}
