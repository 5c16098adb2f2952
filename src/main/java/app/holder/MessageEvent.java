/*
 * Has no state; its class is the only information an instance holds.
 */
package app.holder;

public class MessageEvent {
}
