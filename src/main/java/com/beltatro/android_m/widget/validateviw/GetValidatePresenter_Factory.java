/*
 * Builds GetValidatePresenter instances for dependency injection. Each get call pulls a fresh
 * model, view and error hub from the three providers, constructs the presenter, then passes it
 * through the members injector before returning it. create is a static shorthand for the
 * constructor, which only stores its four arguments.
 */
package com.beltatro.android_m.widget.validateviw;

import com.beltatro.android_m.vp.user.UserContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import event.RequestErrorHub;

import javax.inject.Provider;

public final class GetValidatePresenter_Factory implements Factory<GetValidatePresenter> {
    private final MembersInjector<GetValidatePresenter> getValidatePresenterMembersInjector;

    private final Provider<UserContract.UserModel> modelProvider;

    private final Provider<GetValidateContract.View> viewProvider;

    private final Provider<RequestErrorHub> errorHandlerProvider;

    public GetValidatePresenter_Factory(
            MembersInjector<GetValidatePresenter> getValidatePresenterMembersInjector,
            Provider<UserContract.UserModel> modelProvider,
            Provider<GetValidateContract.View> viewProvider,
            Provider<RequestErrorHub> errorHandlerProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // fails later, inside get.
        assert getValidatePresenterMembersInjector != null;
        this.getValidatePresenterMembersInjector = getValidatePresenterMembersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public GetValidatePresenter get() {
        // Nothing is cached here, so every call yields a new presenter; any scoping has to come
        // from whoever wraps this factory.
        return MembersInjectors.injectMembers(
                getValidatePresenterMembersInjector,
                new GetValidatePresenter(
                        modelProvider.get(), viewProvider.get(), errorHandlerProvider.get()));
    }

    public static Factory<GetValidatePresenter> create(
            MembersInjector<GetValidatePresenter> getValidatePresenterMembersInjector,
            Provider<UserContract.UserModel> modelProvider,
            Provider<GetValidateContract.View> viewProvider,
            Provider<RequestErrorHub> errorHandlerProvider) {
        return new GetValidatePresenter_Factory(
                getValidatePresenterMembersInjector, modelProvider, viewProvider, errorHandlerProvider);
    }
}
