/*
 * Holds one order coupon with its serial, value, minimum order amount and flags, and extends
 * BaseWrapWheelString so the coupon wheel can hold it.
 */
package com.beltatro.android_m.entity;

/**
 * A coupon offered on the order confirmation screen, shown on the coupon wheel.
 */
public class CouponEntity extends BaseWrapWheelString {
    private int id;
    private boolean maxFlag;
    private String minOrderMoney;
    private boolean selected;
    private int sid;
    private String sn;
    private double value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMaxFlag() {
        return maxFlag;
    }

    public String getMinOrderMoney() {
        return minOrderMoney;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected and id are the only fields with setters, so the picker's choice can change while
     * the server's values stay fixed.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSid() {
        return sid;
    }

    public String getSn() {
        return sn;
    }

    public double getValue() {
        return value;
    }
}
