/*
 * Builds TalentModel objects for the injector: createInstance asks the ApiService and DataManager
 * providers for values, passes them to the TalentModel constructor, then hands the new object to
 * the members injector before returning it. Both get() and the static create() lead into this
 * path, and the factory keeps only the three final references set in its constructor.
 */
package app.injection.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.remote.ApiService;
import data.DataManager;

import javax.inject.Provider;

/**
 * Dagger-style factory for TalentModel. Each get() call builds a new instance, then applies
 * member injection.
 */
public final class TalentModelFactory implements Factory {

    private final MembersInjector<TalentModel> membersInjector;
    private final Provider<ApiService> viewProvider;
    private final Provider<DataManager> modelProvider;


    /**
     * Declared against the raw Factory type, so callers receive an Object and must cast it to
     * TalentModel.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    public TalentModelFactory(
            MembersInjector<TalentModel> membersInjector,
            Provider<ApiService> viewProvider, Provider<DataManager> modelProvider) {
        // The null checks only work when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    /**
     * The presenter is created with both providers first, then its members are injected.
     */
    public TalentModel createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new TalentModel(viewProvider.get(), modelProvider.get()));
    }

    public static Factory<TalentModel> create(
            MembersInjector<TalentModel> membersInjector,
            Provider<ApiService> viewProvider, Provider<DataManager> modelProvider) {
        return new TalentModelFactory(membersInjector, viewProvider, modelProvider);
    }

}
