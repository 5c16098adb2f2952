/*
 * Implements ActivityComponent through a builder. dataModule() takes the AppComponent dependency,
 * and build() checks that it was given before it constructs the component. The component's
 * constructor keeps nothing from the builder, and presenterModule() only null-checks its argument
 * and then discards it.
 */
package app.injection.presenter;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent dataModule;

    private Builder() {}

    @Deprecated
    public Builder presenterModule(PresenterModule presenterModule) {
      Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder dataModule(AppComponent dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public ActivityComponent build() {
      // Calling build() before dataModule() ends here with an IllegalStateException that names
      // AppComponent.
      if (dataModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
  }
}
