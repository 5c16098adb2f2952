/*
 * Declares the search component that Dagger implements as DaggerSearchComponent: activity-scoped,
 * using SearchModule, depending on AppComponent for app-wide services, and offering one inject
 * method for each search and brand screen.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.brand.BrandFragment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

@ActivityScope
@Component(modules = SearchModule.class, dependencies = AppComponent.class)
public interface SearchComponent {
    void inject(SearchHistoryFragment searchHistoryFragment);

    void inject(SearchResultFragment searchResultFragment);

    void inject(SearchFragment searchFragment);

    void inject(BrandFragment brandFragment);

    void inject(BrandActivity brandActivity);
}
