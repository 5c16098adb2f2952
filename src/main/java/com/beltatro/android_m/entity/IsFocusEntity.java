package com.beltatro.android_m.entity;

/**
 * Answer of the is-followed request of a brand.
 */
public class IsFocusEntity {
    /**
     * flag reads false when unset. obj may be null whatever flag holds.
     */
    private boolean flag;
    private BrandInfo2 obj;

    public boolean isFlag() {
        return flag;
    }

    public BrandInfo2 getObj() {
        return obj;
    }
}
