/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package app.holder;

public class CartChangedEvent {
}
