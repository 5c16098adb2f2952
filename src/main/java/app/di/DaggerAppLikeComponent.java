/*
 * Implements the AppLike component. The Builder requires an AppModule, and initialize chains the
 * Application from that module into an AppEnvironment factory and then into a members injector for
 * AppLike. Calling inject fills AppLike's injected members from the AppEnvironment provider, which
 * creates the object on first use and reuses it afterwards.
 */
package app.di;

import android.app.Application;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.AppLike_MembersInjector;
import com.beltatro.commonlibrary.core.AppEnvironment;
import com.beltatro.commonlibrary.core.AppEnvironmentFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppLikeComponent implements AppLikeComponent {
  private Provider<Application> applicationProvider;

  private Provider<AppEnvironment> appEnvironmentProvider;

  private MembersInjector<AppLike> appLikeMembersInjector;

  private DaggerAppLikeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  private void initialize(final Builder builder) {
    this.applicationProvider =
        dagger.internal.DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // Built from this component's own Application provider, not from the NetworkModule binding
    // that DaggerAppComponent uses for the same type.
    this.appEnvironmentProvider =
        dagger.internal.DoubleCheck.provider(AppEnvironmentFactory.create(applicationProvider));
    this.appLikeMembersInjector =
            AppLike_MembersInjector.create(appEnvironmentProvider);
  }

  @Override
  public void inject(AppLike appLike) {
    appLikeMembersInjector.injectMembers(appLike);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppLikeComponent build() {
      // There is no default AppModule, so build fails with IllegalStateException when it was never
      // set.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppLikeComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
