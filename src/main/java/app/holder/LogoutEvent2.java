/*
 * An empty class with no data, so only its type carries meaning.
 */
package app.holder;

public class LogoutEvent2 {
}
