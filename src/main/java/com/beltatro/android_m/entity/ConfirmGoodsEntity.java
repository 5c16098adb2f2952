package com.beltatro.android_m.entity;

import java.util.List;

/**
 * A group of goods of an order with its fee and type (mock data).
 */
public class ConfirmGoodsEntity {
    /**
     * fee and type are kept as strings. They have setters only; nothing here reads them back.
     */
    private String fee;
    private List<ConfirmOrderSimpleEntity> goodsList;
    private String type;

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setGoodsList(List<ConfirmOrderSimpleEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
