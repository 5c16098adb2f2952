package subscriber;

import android.content.Context;

import error.ErrorHandler;

/**
 * Hands an error to the app's ErrorHandler together with the application context.
 */
public class HandlerFactory {

    private final Context context;
    private final ErrorHandler errorHandler;

    public HandlerFactory(Context context, ErrorHandler errorHandler) {
        this.context = context;
        this.errorHandler = errorHandler;
    }

    public void handleError(Throwable t) {
        // Called directly, so EventBus.Builder needs an errorHandler, e.g. ErrorHandler.DEFAULT.
        errorHandler.handleResponseError(context, t);
    }
}
