/*
 * Wheel picker entry holding a display name plus a settable position index; the no-argument
 * constructor passes an empty name.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.entity.BaseWrapWheelString;

/**
 * 品牌下拉
 */
public class BrandWheelItem extends BaseWrapWheelString {


    public BrandWheelItem() {
        super("");
    }

    public BrandWheelItem(String wheelName) {
        super(wheelName);
    }

    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
