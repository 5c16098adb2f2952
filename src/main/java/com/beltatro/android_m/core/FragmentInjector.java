package com.beltatro.android_m.core;

import javax.inject.Provider;

/**
 * Used by the hand-written MembersInjectors: sets a page's presenter.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    /**
     * Assigns what provider.get() returns, replacing any presenter already set.
     */
    public static <P> void injectPresenter(AppBaseFragment<P> target, Provider<P> provider) {
        target.mPresenter = provider.get();
    }
}
