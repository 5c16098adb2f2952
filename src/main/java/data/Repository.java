package data;

/**
 * The cache providers interface that Cache2.create builds (app.di.AppModule.provideRepository).
 * No cached loader is declared on it yet.
 */
public interface Repository {
}
