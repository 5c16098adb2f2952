/*
 * An empty type with no state; only the object's class carries meaning.
 */
package app.holder;

public class EmptyEvent {
}
