/*
 * Has no members, so an instance holds nothing beyond its type.
 */
package app.holder;

public class GoodsEvent {
}
