/*
 * One cart row held as display text, with selected as its only field that can change.
 */
package com.beltatro.android_m.entity;

/**
 * A goods row shown by ShoppingcartViewHolder.
 */
public class ShoppingcartEntity {
    private String goodsName;
    private String goodsStatus;
    private String picUrl;
    private String price;
    /**
     * quantity and price are Strings, so adding up totals needs parsing first.
     */
    private String quantity;
    /**
     * This is the only field with a setter; ticking a row changes this flag in place, and
     * everything else stays as parsed.
     */
    private boolean selected;
    private String ziti;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getZiti() {
        return ziti;
    }
}
