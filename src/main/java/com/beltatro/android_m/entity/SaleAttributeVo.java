/*
 * One selectable filter value, with its checked state and an id.
 */
package com.beltatro.android_m.entity;

/**
 * One value of a sale attribute of the search filter.
 */
public class SaleAttributeVo {
    /**
     * checked is false until setChecked is called.
     */
    private boolean checked;
    /**
     * goods has a setter and no getter, so it is never read back through this class.
     */
    private String goods;
    private String goodsAndValId;
    private String value;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getGoodsAndValId() {
        return goodsAndValId;
    }

    public void setGoodsAndValId(String goodsAndValId) {
        this.goodsAndValId = goodsAndValId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
