/*
 * Holds one brand id, sid, which has a getter but no setter.
 */
package com.beltatro.android_m.entity;

/**
 * The brand inside an IsFocusEntity.
 */
public class FocusBrand {
    private int sid;

    public int getSid() {
        return sid;
    }
}
