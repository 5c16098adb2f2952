/*
 * Holds one goods line for display: name, number, color, picture, price, quantity and the
 * discounts that apply to it; values are only set, never computed.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * One goods line of ConfirmGoodsEntity (mock data).
 */
public class ConfirmOrderSimpleEntity {
    private String color;
    private List<PointActivityEntity> discountList;
    private String goodsName;
    private String goodsNo;
    private String picUrl;
    /**
     * Price and quantity are strings, so any arithmetic on them needs the caller to parse them
     * first.
     */
    private String price;
    private String quantity;

    public void setColor(String color) {
        this.color = color;
    }

    public void setDiscountList(List<PointActivityEntity> discountList) {
        this.discountList = discountList;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
