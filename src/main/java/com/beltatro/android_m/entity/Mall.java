package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

/**
 * A mall (shop) of the store list; select marks the chosen one.
 */
@Parcelable
public class Mall {
    /**
     * select is the only field with a setter. The shop fields are fixed once filled.
     */
    private boolean select;
    private String shopName;
    private String shopUrl;
    private String sid;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getSid() {
        return sid;
    }
}
