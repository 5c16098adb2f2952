/*
 * Implements OwnerComponent by wiring every provider once, at construction. Three factories pull
 * ApiService, DataManager and RequestErrorHub from AppComponent. These feed cached TalentModel and
 * MemberModel instances, then the contract model, view and presenter, and finally the fragment
 * injector. initialize must assign the providers in dependency order, because each later provider
 * captures the earlier fields' current values and would hold null if built first. A Builder must
 * receive both OwnerModule and AppComponent before build, and inject then hands the fragment to
 * the fragment injector.
 */
package com.beltatro.android_m.vp.main.owner;

import app.di.AppComponent;
import data.DataManager;
import event.RequestErrorHub;
import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;
import app.injection.presenter.TalentModel;
import app.injection.presenter.TalentModelFactory;
import app.remote.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OwnerComponentImpl implements OwnerComponent {
  private Provider<ApiService> clientProvider;

  private Provider<DataManager> apiProvider;

  private Provider<TalentModel> viewModelProvider;

  private Provider<MemberModel> userRepositoryProvider;

  private MembersInjector<OwnerPresenter> presenterInjector;

  private Provider<OwnerContract.Model> modelProvider;

  private Provider<OwnerContract.View> viewProvider;

  private Provider<RequestErrorHub> errorHandlerProvider;

  private Provider<OwnerPresenter> presenterProvider;

  private MembersInjector<OwnerFragment> fragmentInjector;

  /**
   * Only reached from Builder.build, after both inputs have been checked.
   */
  private OwnerComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not cached: each get asks AppComponent again, and a null from it fails with checkNotNull's
    // NullPointerException.
    this.clientProvider =
        new Factory<ApiService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiService get() {
            return provideInstance();
          }

          public ApiService provideInstance() {
            return Preconditions.checkNotNull(
                appComponent.provideApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.apiProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return provideInstance();
          }

          public DataManager provideInstance() {
            return Preconditions.checkNotNull(
                appComponent.provideDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapped by DoubleCheck.provider, so within this component one instance is shared by the presenter injector
    // and the model.
    this.viewModelProvider =
        dagger.internal.DoubleCheck.provider(TalentModelFactory.create(MembersInjectors.noOp(), clientProvider, apiProvider));

    // A second cached provider over the same client and data providers, so the presenter holds one
    // TalentModel and one MemberModel for this component's lifetime.
    this.userRepositoryProvider =
        dagger.internal.DoubleCheck.provider(MemberModelFactory.create(MembersInjectors.noOp(), clientProvider, apiProvider));

    // Sets the presenter's two @Inject fields after construction; it must exist before
    // presenterProvider is built, because that provider captures it.
    this.presenterInjector =
        OwnerPresenterMembersInjector.create(viewModelProvider, userRepositoryProvider);

    // Model and presenter member share the same userRepositoryProvider, so OwnerContract.Model is
    // the same MemberModel instance as OwnerPresenter.userRepository.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            OwnerModuleModelFactory.create(builder.ownerModule, userRepositoryProvider));

    // Cached, so the module's view is read once per component.
    this.viewProvider = dagger.internal.DoubleCheck.provider(OwnerModuleViewFactory.create(builder.ownerModule));

    this.errorHandlerProvider =
        new Factory<RequestErrorHub>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RequestErrorHub get() {
            return provideInstance();
          }

          public RequestErrorHub provideInstance() {
            return Preconditions.checkNotNull(
                appComponent.provideRequestErrorHub(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached, so every fragment injected by this component gets the same presenter; all of its
    // inputs are assigned above.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            OwnerPresenterFactory.create(
                presenterInjector, modelProvider, viewProvider, errorHandlerProvider));

    // Built last because it needs the presenter provider; inject delegates to it.
    this.fragmentInjector = OwnerFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OwnerFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null immediately; build reports a missing input with an IllegalStateException
   * naming its type.
   */
  public static final class Builder {
    private OwnerModule ownerModule;

    private AppComponent appComponent;

    private Builder() {}

    public OwnerComponent build() {
      if (ownerModule == null) {
        throw new IllegalStateException(OwnerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OwnerComponentImpl(this);
    }

    public Builder ownerModule(OwnerModule ownerModule) {
      this.ownerModule = Preconditions.checkNotNull(ownerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
