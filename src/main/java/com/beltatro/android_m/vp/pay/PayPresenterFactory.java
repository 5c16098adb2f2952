/*
 * Builds PayPresenter instances for dependency injection. Each get() constructs a new presenter
 * from the model, view and error-hub providers and then applies the members injector to it. The
 * static create method returns the factory typed as the Factory interface.
 */
package com.beltatro.android_m.vp.pay;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PayPresenterFactory implements Factory<PayPresenter> {
    private final MembersInjector<PayPresenter> membersInjector;

    private final Provider<PayContract.Model> modelProvider;

    private final Provider<PayContract.View> viewProvider;

    private final Provider<RequestErrorHub> errorHandlerProvider;

    public PayPresenterFactory(
            MembersInjector<PayPresenter> membersInjector,
            Provider<PayContract.Model> modelProvider,
            Provider<PayContract.View> viewProvider,
            Provider<RequestErrorHub> errorHandlerProvider) {
        // These null checks take effect only when assertions are enabled at runtime.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public PayPresenter get() {
        return createPresenter();
    }

    public PayPresenter createPresenter() {
        // Each call asks all three providers again and returns a new presenter, so nothing is
        // cached here; member injection runs after construction.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PayPresenter(
                        modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
    }

    public static Factory<PayPresenter> create(
            MembersInjector<PayPresenter> membersInjector,
            Provider<PayContract.Model> modelProvider,
            Provider<PayContract.View> viewProvider,
            Provider<RequestErrorHub> errorHandlerProvider) {
        return new PayPresenterFactory(
                membersInjector, modelProvider, viewProvider, errorHandlerProvider);
    }
}
