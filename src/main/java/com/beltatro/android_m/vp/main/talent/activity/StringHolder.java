package com.beltatro.android_m.vp.main.talent.activity;

/**
 * Mutable holder for one string value.
 */
class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
