/*
 * One cart shop group: it keeps its CartItemEntity list as the reference it was given, so editing
 * the list returned by getCartItems changes the group itself.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * One shop group of the shopping cart with its product lines.
 */
public class CartItemsEntity {
    private List<CartItemEntity> cartItems;
    /**
     * Kept apart from each line's own edit flag; nothing in this class keeps the two in step.
     */
    private boolean edit;
    private String expressType;
    private String shopName;
    private String shopSid;

    public List<CartItemEntity> getCartItems() {
        return cartItems;
    }

    /**
     * Replaces the whole list reference; the lines are not copied.
     */
    public void setCartItems(List<CartItemEntity> cartItems) {
        this.cartItems = cartItems;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopSid() {
        return shopSid;
    }
}
