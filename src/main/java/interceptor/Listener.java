/*
 * Callback with no arguments, signalling that an event occurred.
 */
package interceptor;

public interface Listener {

    void onEvent();
}
