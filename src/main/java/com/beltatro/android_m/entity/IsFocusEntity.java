/*
 * Pairs the flag of the answer with the brand it concerns; both fields are read-only from outside.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the is-followed request of a brand.
 */
public class IsFocusEntity {
    private boolean flag;
    private FocusBrand obj;

    public boolean isFlag() {
        return flag;
    }

    public FocusBrand getObj() {
        return obj;
    }
}
