/*
 * Made only through its Builder: the builder collects the Application and the ErrorHandler, and
 * build() hands both to the private constructor, which wraps them at once in one HandlerFactory
 * that handlerFactory() returns to every caller.
 */
package event;

import android.app.Application;

import error.ErrorHandler;
import subscriber.HandlerFactory;

/**
 * The app's request-error hub: one per app, built with the Application and the ErrorHandler,
 * giving subscribers the HandlerFactory that reports their errors.
 */
public class RequestErrorHub {

    private final HandlerFactory handlerFactory;

    private RequestErrorHub(Builder builder) {
        this.handlerFactory = new HandlerFactory(builder.application, builder.errorHandler);
    }

    public static Builder builder() {
        return new Builder();
    }

    public HandlerFactory handlerFactory() {
        return handlerFactory;
    }

    public static final class Builder {
        private Application application;
        private ErrorHandler errorHandler;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder errorHandler(ErrorHandler errorHandler) {
            this.errorHandler = errorHandler;
            return this;
        }

        /**
         * Each call makes a new hub with its own HandlerFactory; setting the builder again later
         * does not change a hub already built.
         */
        public RequestErrorHub build() {
            return new RequestErrorHub(this);
        }
    }
}
