/*
 * Holds one shop's cart lines, delivery type, display flags and brand coupons for the confirmation
 * step; the annotation lets PGUtils carry every field through the parcelable wrapper.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * The cart lines of one shop handed to the order confirmation screen (extra "cart").
 */
@Parcelable
public class CartToConfirmEntity {
    /**
     * Public and without accessors, unlike the other fields, so callers read and assign it
     * directly.
     */
    public List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> brandcoupons;
    private String expressType;
    private String flagShow;
    private List<CartItemEntity> list;
    private String shopName;
    private String shopSid;
    /**
     * A string-to-string map; the setter keeps the caller's map as given, and the class neither
     * copies nor checks it.
     */
    private Map<String,String> showFlag;

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getFlagShow() {
        return flagShow;
    }

    public void setFlagShow(String flagShow) {
        this.flagShow = flagShow;
    }

    public List<CartItemEntity> getList() {
        return list;
    }

    public void setList(List<CartItemEntity> list) {
        this.list = list;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopSid(String shopSid) {
        this.shopSid = shopSid;
    }

    public Map<String,String> getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(Map<String,String> showFlag) {
        this.showFlag = showFlag;
    }
}
