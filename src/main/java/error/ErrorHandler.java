package error;

import android.content.Context;
import android.util.Log;

/**
 * Told of every error a request subscriber receives (through EventBus and HandlerFactory).
 */
public interface ErrorHandler {

    /**
     * context is the Application given to EventBus.Builder, passed on by HandlerFactory.
     */
    void handleResponseError(Context context, Throwable t);

    /**
     * Used when the app sets no handler of its own: writes the error to the log.
     */
    ErrorHandler DEFAULT = new ErrorHandler() {
        @Override
        public void handleResponseError(Context context, Throwable t) {
            // Logs at warning level with the stack trace.
            Log.w("ErrorHandler", "request failed", t);
        }
    };
}
