/*
 * Failures carry only a message string, with no exception or error code.
 */
package app.json;

/**
 * Result of a request handed back to a screen: the value, or the error message.
 */
public interface ResultCallback<T> {

    void onSuccess(T t);

    void onError(String message);
}
