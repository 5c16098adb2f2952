package com.beltatro.android_m.entity;

/**
 * The totals of the shopping cart: price, quantity and whether everything is selected.
 */
public class WrapCartInfoEntity {
    /**
     * price is text and qty an int. A fresh instance has qty 0 and selectAll false until set.
     */
    private String price;
    private int qty;
    private boolean selectAll;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }
}
