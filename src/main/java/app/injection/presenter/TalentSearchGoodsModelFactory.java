/*
 * Produces TalentSearchGoodsModel objects on request: createInstance asks the ApiService and
 * DataManager providers for values, constructs the model with them, and passes it through the
 * members injector before returning it. Both get() and the static create() lead to that path, and
 * the factory holds only the three final references set in its constructor, never a built
 * instance.
 */
package app.injection.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.remote.ApiService;
import data.DataManager;

import javax.inject.Provider;

/**
 * Factory for TalentSearchGoodsModel. Each get() call creates a new presenter, so any reuse
 * depends on how the caller scopes it.
 */
public final class TalentSearchGoodsModelFactory implements Factory {

    private final MembersInjector<TalentSearchGoodsModel> membersInjector;
    private final Provider<ApiService> viewProvider;
    private final Provider<DataManager> modelProvider;


    /**
     * Returns Object because the class implements the raw Factory type, so callers cast the
     * result.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    public TalentSearchGoodsModelFactory(
            MembersInjector<TalentSearchGoodsModel> membersInjector,
            Provider<ApiService> viewProvider, Provider<DataManager> modelProvider) {
        // The asserts are skipped when assertions are disabled, so null providers fail only when
        // createInstance runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    /**
     * The constructor receives the provided values first, and member injection then runs on the
     * finished object.
     */
    public TalentSearchGoodsModel createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new TalentSearchGoodsModel(viewProvider.get(), modelProvider.get()));
    }

    /**
     * Static entry point that returns the new factory typed as Factory<TalentSearchGoodsModel>, an
     * unchecked conversion from the raw type.
     */
    public static Factory<TalentSearchGoodsModel> create(
            MembersInjector<TalentSearchGoodsModel> membersInjector,
            Provider<ApiService> viewProvider, Provider<DataManager> modelProvider) {
        return new TalentSearchGoodsModelFactory(membersInjector, viewProvider, modelProvider);
    }
}
