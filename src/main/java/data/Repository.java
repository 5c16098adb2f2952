package data;

/**
 * The cache providers interface that ObservableCache.create builds (app.di.CoreModule.provideRepository).
 * No cached loader is declared on it yet.
 */
public interface Repository {
}
