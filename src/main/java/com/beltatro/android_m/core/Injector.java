package com.beltatro.android_m.core;

import javax.inject.Provider;

/**
 * Sets a page's presenter; the same as FragmentInjector.injectPresenter.
 */
public final class Injector {

    private Injector() {
    }

    public static <P> void injectPresenter(AppBaseFragment<P> target, Provider<P> provider) {
        FragmentInjector.injectPresenter(target, provider);
    }
}
