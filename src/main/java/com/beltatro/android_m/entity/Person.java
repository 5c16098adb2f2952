/*
 * Holds a person's face, name and sign as text; nothing here sets them, so unfilled fields read
 * null.
 */
package com.beltatro.android_m.entity;

/**
 * A person row shown by PersonViewHolder.
 */
public class Person {
    private String face;
    private String name;
    private String sign;

    public String getFace() {
        return face;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }
}
