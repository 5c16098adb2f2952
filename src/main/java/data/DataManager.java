/*
 * Injected singleton that keeps the Repository given to its constructor; with one instance per
 * graph, every holder shares that cache.
 */
package data;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's local cache, handed to every model next to the ApiService; it keeps the Repository
 * that ObservableCache built.
 */
@Singleton
public class DataManager {

    private final Repository repository;

    @Inject
    public DataManager(Repository repository) {
        this.repository = repository;
    }
}
