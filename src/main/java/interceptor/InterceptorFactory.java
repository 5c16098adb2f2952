/*
 * Dagger factory that, on each get, wraps whatever HttpInterceptor its provider yields into a new
 * InterceptorConfig; create is the static way to build it.
 */
package interceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterceptorFactory implements Factory {

    private final Provider<HttpInterceptor> interceptorProvider;

    @Override
    public Object get() {
        return newHolder();
    }

    public InterceptorFactory(Provider<HttpInterceptor> interceptorProvider) {
        // This null check is an assert, so it runs only when assertions are enabled.
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
    }

    public InterceptorConfig newHolder() {
        return new InterceptorConfig(interceptorProvider.get());
    }

    public static Factory<InterceptorConfig> create(Provider<HttpInterceptor> interceptorProvider) {
        return new InterceptorFactory(interceptorProvider);
    }
}
