package com.beltatro.android_m.vp.msg;

import javax.inject.Provider;

import event.RequestErrorHub;
import app.di.AppComponent;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import data.DataManager;
import app.injection.presenter.PrivateMsgModel;
import app.injection.presenter.PrivateMsgModelFactory;
import app.remote.ApiService;

public final class DaggerPrivateMsgComponent implements PrivateMsgComponent {
  private Provider<ApiService> appServiceProvider;
  private Provider<DataManager> repositoryProvider;
  private Provider<PrivateMsgModel> msgRepositoryProvider;
  private Provider<PrivateMsgContract.MsgModel> msgModelProvider;
  private Provider<PrivateMsgContract.MsgView> msgViewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<PrivateMsgPresenter> presenterProvider;
  private MembersInjector<PrivateMsgFragment> msgFragmentMembersInjector;
  private MembersInjector<PrivateMsgMainFragment> mainFragmentMembersInjector;
  private MembersInjector<PrivateMsgDetailFragment> detailFragmentMembersInjector;

  private DaggerPrivateMsgComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appServiceProvider = new Factory<ApiService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        return provideApiService();
      }

      public ApiService provideApiService() {
        return Preconditions.checkNotNull(
            appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };


    this.repositoryProvider = new Factory<DataManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {
        return provideDataManager();
      }

      public DataManager provideDataManager() {
        return Preconditions.checkNotNull(
            appComponent.provideDataManager(), "Cannot return null from a non-@Nullable component method");
      }
    };


    this.msgRepositoryProvider =
        DoubleCheck.provider(
            PrivateMsgModelFactory.create(
                MembersInjectors.<PrivateMsgModel>noOp(), appServiceProvider, repositoryProvider));



    this.msgModelProvider =
        DoubleCheck.provider(
            PrivateMsgModule_ProvideModelFactory.create(
                builder.privateMsgModule, msgRepositoryProvider));



    this.msgViewProvider =
        DoubleCheck.provider(PrivateMsgModule_ProvideViewFactory.create(builder.privateMsgModule));


    this.errorHandlerProvider = new Factory<RequestErrorHub>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RequestErrorHub get() {
        return provideRequestErrorHub();
      }

      public RequestErrorHub provideRequestErrorHub() {
        return Preconditions.checkNotNull(
            appComponent.provideRequestErrorHub(), "Cannot return null from a non-@Nullable component method");
      }
    };



    this.presenterProvider =
        PrivateMsgPresenter_Factory.create(
            MembersInjectors.<PrivateMsgPresenter>noOp(), msgModelProvider, msgViewProvider, errorHandlerProvider);



    this.msgFragmentMembersInjector = PrivateMsgFragment_MembersInjector.create(presenterProvider);



    this.mainFragmentMembersInjector =
        PrivateMsgMainFragment_MembersInjector.create(presenterProvider);



    this.detailFragmentMembersInjector =
        PrivateMsgDetailFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PrivateMsgFragment fragment) {
    msgFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PrivateMsgMainFragment fragment) {
    mainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PrivateMsgDetailFragment fragment) {
    detailFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private PrivateMsgModule privateMsgModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public PrivateMsgComponent build() {
      if (privateMsgModule == null) {
        throw new IllegalStateException(PrivateMsgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrivateMsgComponent(this);
    }

    public Builder setPrivateMsgModule(PrivateMsgModule privateMsgModule) {
      this.privateMsgModule = Preconditions.checkNotNull(privateMsgModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
