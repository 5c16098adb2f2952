/*
 * Fills the mPresenter field of a GetValidate with a presenter taken from the provider.
 */
package com.beltatro.android_m.widget.validateviw;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetValidate_MembersInjector implements MembersInjector<GetValidate> {
    private final Provider<GetValidatePresenter> mPresenterProvider;

    public GetValidate_MembersInjector(Provider<GetValidatePresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GetValidate> create(Provider<GetValidatePresenter> mPresenterProvider) {
        return new GetValidate_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GetValidate instance) {
        // A null instance throws NullPointerException before the provider is asked for a
        // presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Static variant that takes the provider as an argument instead of using the stored one, and
     * has no explicit null check.
     */
    public static void injectMPresenter(GetValidate instance, Provider<GetValidatePresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
