/*
 * Callback with no arguments, signalling that an error occurred.
 */
package interceptor;

public interface ErrorListener {

    void onError();
}
