/*
 * Builds ShoppingCartPresenter instances for Dagger. Each get() takes a model, a view and an error
 * hub from their providers and calls the injected constructor with them. It then runs the members
 * injector on the new presenter before returning it. Nothing is cached, so every call yields a new
 * presenter.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

public final class ShoppingCartPresenterFactory implements Factory<ShoppingCartPresenter> {
    /**
     * Applies any field or method injection to each presenter after construction.
     */
    private final MembersInjector<ShoppingCartPresenter> membersInjector;

    private final Provider<ShoppingCartContract.Model> modelProvider;

    private final Provider<ShoppingCartContract.View> viewProvider;

    private final Provider<RequestErrorHub> errorHandlerProvider;

    public ShoppingCartPresenterFactory(MembersInjector<ShoppingCartPresenter> membersInjector, Provider<ShoppingCartContract.Model> modelProvider, Provider<ShoppingCartContract.View> viewProvider, Provider<RequestErrorHub> errorHandlerProvider) {
        // These null checks are Java asserts and run only when assertions are enabled.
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
    public ShoppingCartPresenter get() {
        return createPresenter();
    }

    public ShoppingCartPresenter createPresenter() {
        // The providers are asked once per call, in model, view, error hub order.
        return MembersInjectors.injectMembers(
                membersInjector, new ShoppingCartPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
    }

    public static Factory<ShoppingCartPresenter> create(MembersInjector<ShoppingCartPresenter> membersInjector, Provider<ShoppingCartContract.Model> modelProvider, Provider<ShoppingCartContract.View> viewProvider, Provider<RequestErrorHub> errorHandlerProvider) {
        // Static entry point that wraps the four arguments in a new factory.
        return new ShoppingCartPresenterFactory(membersInjector, modelProvider, viewProvider, errorHandlerProvider);
    }
}
