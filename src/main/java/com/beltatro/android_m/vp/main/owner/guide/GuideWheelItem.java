/*
 * Wheel-picker string entry that also carries an int index, which stays 0 until setIndex is
 * called.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.entity.BaseWrapWheelString;

public class GuideWheelItem extends BaseWrapWheelString {

    private int index;

    public GuideWheelItem() {
        super("");
    }

    public GuideWheelItem(String content) {
        super(content);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
