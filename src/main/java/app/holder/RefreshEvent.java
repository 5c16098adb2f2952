package app.holder;

/**
 * An empty class, so each instance conveys nothing except its type.
 */
public class RefreshEvent {
}
