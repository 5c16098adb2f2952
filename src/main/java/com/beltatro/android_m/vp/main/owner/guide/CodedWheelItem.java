/*
 * Wheel picker entry carrying an integer code and a separate label, whose equality and hashing
 * depend on the code alone.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import com.beltatro.android_m.entity.BaseWrapWheelString;

/**
 * 带编码的下拉项，按编码判断相等
 */
public class CodedWheelItem extends BaseWrapWheelString {

    public CodedWheelItem(String wheelName) {
        super(wheelName);
    }

    private int code;
    private String label;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int hashCode() {
        // The code itself is the hash, so code 7 hashes to 7; changing code while the item is in a
        // hash set or map leaves it unfindable.
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never equals a CodedWheelItem.
        if (o == null || getClass() != o.getClass()) return false;

        CodedWheelItem that = (CodedWheelItem) o;

        // Label and wheel name are ignored, so two items with code 3 but different labels are
        // equal.
        return code == that.code;
    }
}
