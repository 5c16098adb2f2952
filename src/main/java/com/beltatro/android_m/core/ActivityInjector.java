package com.beltatro.android_m.core;

import javax.inject.Provider;

/**
 * Used by the hand-written MembersInjectors: sets a screen's presenter.
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    public static <P> void injectPresenter(AppBaseActivity<P> target, Provider<P> provider) {
        // Asks the provider on every call; an earlier presenter is replaced.
        target.mPresenter = provider.get();
    }
}
