/*
 * Dagger-style factory for SearchModel. It keeps a members injector and two providers, builds each
 * model in createInstance, and lets the static create hand callers a typed Factory<SearchModel>.
 */
package app.injection.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.remote.ApiService;
import data.DataManager;

import javax.inject.Provider;

/**
 * Builds SearchModel from two providers, then runs the members injector on the new instance. A
 * fresh presenter is made on each get() call.
 */
public final class SearchModelFactory implements Factory  {

    private final MembersInjector<SearchModel> membersInjector;
    /**
     * viewProvider supplies the ApiService and modelProvider supplies the DataManager, matching
     * the order of the SearchModel constructor.
     */
    private final Provider<ApiService> viewProvider;
    private final Provider<DataManager> modelProvider;


    /**
     * The class implements the raw Factory type, so get() is declared to return Object. The value
     * it returns is always a SearchModel from createInstance.
     */
    @Override
    public Object get() {

        return createInstance();
    }

    public SearchModelFactory(
            MembersInjector<SearchModel> membersInjector,
            Provider<ApiService> viewProvider, Provider<DataManager> modelProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null argument is stored
        // and only fails later in createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    /**
     * Constructor injection comes first and member injection second, so injected fields are set
     * only after the constructor has run.
     */
    public SearchModel createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new SearchModel(viewProvider.get(), modelProvider.get()));
    }

    public static Factory<SearchModel> create(
            MembersInjector<SearchModel> membersInjector,
            Provider<ApiService> viewProvider, Provider<DataManager> modelProvider) {
        // Returning the raw-typed factory as Factory<SearchModel> gives callers a typed get().
        return new SearchModelFactory(membersInjector, viewProvider, modelProvider);
    }
}
