/*
 * Declares an activity-scoped Dagger component that is built from PresenterModule, depends on
 * AppComponent and exposes no members.
 */
package app.injection.presenter;

import app.di.AppComponent;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PresenterModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

}
