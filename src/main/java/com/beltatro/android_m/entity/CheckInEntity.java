/*
 * Stores one member's check-in day as a greenDAO table row. The caller supplies the key, the
 * member, the full date and its year, month and day parts; the class only holds them and checks
 * nothing.
 */
package com.beltatro.android_m.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * One check-in day of a member. onlyPK is the key the caller builds for the row; the date is kept
 * whole (occurDate) and split into year, month and day.
 */
@Entity
public class CheckInEntity {

    /**
     * The primary key is a string, so the caller must build a value that is unique per row; two
     * check-ins with the same key map to the same row.
     */
    @Id
    @NotNull
    private String onlyPK;

    @NotNull
    private String memberSid;

    /**
     * The class never checks that year, month and day below agree with occurDate; the caller must
     * keep the four fields in step.
     */
    @NotNull
    private String occurDate;

    @NotNull
    private String year;

    @NotNull
    private String month;

    @NotNull
    private String day;

    /**
     * The reserved fields carry no NotNull, so they may stay null.
     */
    private String ReservedField1;

    private String ReservedField2;

    /**
     * Arguments follow the field order; all eight are String, so swapping two of them still
     * compiles.
     */
    public CheckInEntity(String onlyPK, String memberSid, String occurDate, String year, String month, String day, String ReservedField1, String ReservedField2) {
        this.onlyPK = onlyPK;
        this.memberSid = memberSid;
        this.occurDate = occurDate;
        this.year = year;
        this.month = month;
        this.day = day;
        this.ReservedField1 = ReservedField1;
        this.ReservedField2 = ReservedField2;
    }

    public CheckInEntity() {
    }

    public String getOnlyPK() {
        return onlyPK;
    }

    public void setOnlyPK(String onlyPK) {
        this.onlyPK = onlyPK;
    }

    public String getMemberSid() {
        return memberSid;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getReservedField1() {
        return ReservedField1;
    }

    public void setReservedField1(String ReservedField1) {
        this.ReservedField1 = ReservedField1;
    }

    public String getReservedField2() {
        return ReservedField2;
    }

    public void setReservedField2(String ReservedField2) {
        this.ReservedField2 = ReservedField2;
    }
}
