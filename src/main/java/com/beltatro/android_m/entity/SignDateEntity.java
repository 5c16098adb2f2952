/*
 * One day's check-in record: the day string and whether it was signed.
 */
package com.beltatro.android_m.entity;

public class SignDateEntity {

    public String day;
    public boolean signed;
}
