/*
 * Builds the user screens' dependencies from an AppComponent and a UserModule and injects them
 * into activities and fragments. The Builder collects both inputs, and initialize turns them into
 * a chain of providers. Each inject method hands a host to a members injector that draws from
 * presenterProvider. ApiService, DataManager, RequestErrorHub, AppEnvironment and Application are
 * fetched from the AppComponent on each request. The repository, model, view and presenter are
 * built here and kept per component instance. SampleFragment and UserActivity each build a fresh
 * component in setupActivityComponent, so each gets its own UserPresenter.
 */
package com.beltatro.android_m.vp.user;

import android.app.Application;

import app.di.AppComponent;
import app.injection.presenter.MemberModel;
import app.injection.presenter.MemberModelFactory;
import app.remote.ApiService;

import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.MainFragment_MembersInjector;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.main.owner.SignActivityMembersInjector;
import com.beltatro.android_m.vp.setting.PersonalFragment;
import com.beltatro.android_m.vp.setting.PersonalFragmentMembersInjector;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment_MembersInjector;
import com.beltatro.android_m.vp.setting.accountsafe.SetNewPhoneFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SetNewPhoneFragment_MembersInjector;
import com.beltatro.commonlibrary.core.AppEnvironment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import data.DataManager;

import event.RequestErrorHub;

import javax.inject.Provider;

/**
 * Every provider and injector field is assigned once, in initialize, and never reassigned, so the
 * inject methods rely on construction having finished.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<DataManager> databaseProvider;
  private Provider<MemberModel> repositoryProvider;
  private Provider<UserContract.UserModel> modelProvider;
  private Provider<UserContract.UserView> viewProvider;
  private Provider<RequestErrorHub> errorHandlerProvider;
  private Provider<AppEnvironment> coreProvider;
  private Provider<Application> applicationProvider;
  private Provider<UserPresenter> presenterProvider;
  private MembersInjector<UserActivity> userActivityMembersInjector;
  private MembersInjector<MainFragment> mainFragmentMembersInjector;
  private MembersInjector<SampleFragment> sampleFragmentMembersInjector;
  private MembersInjector<PersonalFragment> personalFragmentMembersInjector;
  private MembersInjector<SignActivity> signActivityMembersInjector;
  private MembersInjector<SafetyCheckOutFragment> safetyCheckOutFragmentMembersInjector;
  private MembersInjector<SetNewPhoneFragment> setNewPhoneFragmentMembersInjector;

  /**
   * Reached only from Builder.build, which has already rejected a missing module or AppComponent;
   * the assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each create call receives the current value of the provider
   * fields it depends on. repositoryProvider must exist before modelProvider, and the model, view,
   * error, core and application providers must exist before presenterProvider. Moving an
   * assignment below its first use would pass null instead.
   */
  private void initialize(final Builder builder) {
    // Each get() calls straight into the AppComponent with no caching at this level. A null result
    // fails at once with a NullPointerException carrying the message below.
    this.apiServiceProvider =
        new Factory<ApiService>() {
          // Read from the Builder when initialize runs, so later changes to that Builder do not
          // reach this factory.
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public ApiService get() {
            // The ApiService comes from provideApiService(); each factory maps to the
            // AppComponent method it calls, whatever the names suggest.
            return Preconditions.checkNotNull(
                appComponent.provideApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.databaseProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public DataManager get() {
            // The DataManager comes from provideDataManager().
            return Preconditions.checkNotNull(
                appComponent.provideDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Wrapping with DoubleCheck.provider is applied only to the repository, model, view and
    // presenter providers; the AppComponent-backed factories are not wrapped.
    this.repositoryProvider =
        dagger.internal.DoubleCheck.provider(
            MemberModelFactory.create(
                MembersInjectors.noOp(), apiServiceProvider, databaseProvider));
    // DoubleCheck.provider creates the value on the first get() and hands back that same instance
    // afterwards, locking so that concurrent first calls still create only one. The repository is
    // therefore a single MemberModel built from the ApiService and DataManager providers, with the
    // no-op injector adding nothing after construction. This model is produced once from the
    // fragmentModule and that repository.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            UserModule_ProvideModelFactory.create(builder.fragmentModule, repositoryProvider));
    // The view comes from the UserModule, which SampleFragment and UserActivity construct with
    // this as the argument.
    this.viewProvider =
        dagger.internal.DoubleCheck.provider(UserModule_ProvideViewFactory.create(builder.fragmentModule));
    this.errorHandlerProvider =
        new Factory<RequestErrorHub>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public RequestErrorHub get() {
            return Preconditions.checkNotNull(
                appComponent.provideRequestErrorHub(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.coreProvider =
        new Factory<AppEnvironment>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public AppEnvironment get() {
            return Preconditions.checkNotNull(
                appComponent.provideAppEnvironment(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.provideApplication(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built once per component from the model, view, error hub, environment and application
    // providers; the no-op members injector adds nothing after construction.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            UserPresenter_Factory.create(
                MembersInjectors.noOp(),
                modelProvider,
                viewProvider,
                errorHandlerProvider,
                coreProvider,
                applicationProvider));
    // All seven injectors share presenterProvider, so every host injected through one component
    // instance receives the same cached UserPresenter.
    this.userActivityMembersInjector = UserActivity_MembersInjector.create(presenterProvider);
    this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(presenterProvider);
    this.sampleFragmentMembersInjector =
        SampleFragment_MembersInjector.create(presenterProvider);
    this.personalFragmentMembersInjector =
        PersonalFragmentMembersInjector.create(presenterProvider);
    this.signActivityMembersInjector = SignActivityMembersInjector.create(presenterProvider);
    this.safetyCheckOutFragmentMembersInjector =
        SafetyCheckOutFragment_MembersInjector.create(presenterProvider);
    this.setNewPhoneFragmentMembersInjector =
        SetNewPhoneFragment_MembersInjector.create(presenterProvider);
  }

  /**
   * Each inject method only forwards to its injector; injecting the same host again through this
   * component hands it the same presenter.
   */
  @Override
  public void injectMainFragment(MainFragment fragment) {
    mainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectSampleFragment(SampleFragment fragment) {
    sampleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPersonalFragment(PersonalFragment personalFragment) {
    personalFragmentMembersInjector.injectMembers(personalFragment);
  }

  @Override
  public void injectSignActivity(SignActivity signActivity) {
    signActivityMembersInjector.injectMembers(signActivity);
  }

  @Override
  public void injectSafetyCheckOutFragment(SafetyCheckOutFragment safetyCheckOutFragment) {
    safetyCheckOutFragmentMembersInjector.injectMembers(safetyCheckOutFragment);
  }

  @Override
  public void injectSetNewPhoneFragment(SetNewPhoneFragment setNewPhoneFragment) {
    setNewPhoneFragmentMembersInjector.injectMembers(setNewPhoneFragment);
  }

  @Override
  public void injectUserActivity(UserActivity userActivity) {
    userActivityMembersInjector.injectMembers(userActivity);
  }

  /**
   * Both setters reject null with a NullPointerException and return this for chaining, and build
   * throws IllegalStateException naming whichever input was never set.
   */
  public static final class Builder {
    private UserModule fragmentModule;
    private AppComponent applicationComponent;

    private Builder() {}

    /**
     * May be called more than once: each call makes a new component, and so a new presenter, from
     * the module and AppComponent currently held.
     */
    public UserComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder fragmentModule(UserModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
