package com.beltatro.android_m.vp.search;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;


/**
 * Supplies the history view passed in at construction and exposes the search model as the search
 * API, both scoped to the activity.
 */
@Module
public class SearchModule {
    private SearchContract.HistoryView view;

    public SearchModule(SearchContract.HistoryView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SearchContract.HistoryView provideHistoryView() {
        return view;
    }

    /**
     * Binds the contract interface to the model, so the presenter depends on SearchContract.Model and not on
     * SearchModel.
     */
    @ActivityScope
    @Provides
    SearchContract.Model provideModel(app.injection.presenter.SearchModel model) {
        return model;
    }

}
