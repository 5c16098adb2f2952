package app.injection.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.remote.ApiService;
import data.DataManager;

import javax.inject.Provider;

/**
 * Factory for TalentSearchGoodsPresenter. Each get() call creates a new presenter, so any reuse
 * depends on how the caller scopes it.
 */
public final class TalentSearchGoodsPresenterFactory implements Factory {

    private final MembersInjector<TalentSearchGoodsPresenter> membersInjector;
    private final Provider<ApiService> viewProvider;
    private final Provider<DataManager> modelProvider;


    @Override
    public Object get() {
        return createInstance();
    }

    public TalentSearchGoodsPresenterFactory(
            MembersInjector<TalentSearchGoodsPresenter> membersInjector,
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
    public TalentSearchGoodsPresenter createInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new TalentSearchGoodsPresenter(viewProvider.get(), modelProvider.get()));
    }

    public static Factory<TalentSearchGoodsPresenter> create(
            MembersInjector<TalentSearchGoodsPresenter> membersInjector,
            Provider<ApiService> viewProvider, Provider<DataManager> modelProvider) {
        return new TalentSearchGoodsPresenterFactory(membersInjector, viewProvider, modelProvider);
    }
}
