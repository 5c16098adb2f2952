/*
 * Stores crash reports as greenDAO table rows keyed by a digest of the error, so the same error
 * recorded twice lands on one key. Each row keeps the device models, the message, when the crash
 * occurred and whether it was uploaded.
 */
package com.beltatro.android_m.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * One recorded crash, keyed by the md5 summary of its error so a repeated crash is one row;
 * uploadFlag tells whether it has been reported.
 */
@Entity
public class CrashExceptionEntity {

    /**
     * The key is the md5Summary string; a plain insert whose key is already present fails on the
     * table's key constraint, so a repeat needs a replace or a lookup first.
     */
    @Id
    @NotNull
    private String md5Summary;

    /**
     * NotNull makes greenDAO declare these columns NOT NULL, so inserting a row with any of them
     * null fails.
     */
    @NotNull
    private String iphoneModel;

    @NotNull
    private String model;

    @NotNull
    private String errorMsg;

    /**
     * occurDate carries no NotNull and may be stored as null.
     */
    private String occurDate;

    /**
     * Boxed Boolean, so the column can hold null besides true and false; unboxing getUploadFlag()
     * in an if statement throws NullPointerException on null.
     */
    private Boolean uploadFlag;

    private String ReservedField1;

    private String ReservedField2;

    private String ReservedField3;

    /**
     * Takes all nine values in field order; the eight strings can be swapped without a compile
     * error.
     */
    public CrashExceptionEntity(String md5Summary, String iphoneModel, String model, String errorMsg, String occurDate, Boolean uploadFlag, String ReservedField1, String ReservedField2, String ReservedField3) {
        this.md5Summary = md5Summary;
        this.iphoneModel = iphoneModel;
        this.model = model;
        this.errorMsg = errorMsg;
        this.occurDate = occurDate;
        this.uploadFlag = uploadFlag;
        this.ReservedField1 = ReservedField1;
        this.ReservedField2 = ReservedField2;
        this.ReservedField3 = ReservedField3;
    }

    public CrashExceptionEntity() {
    }

    public String getMd5Summary() {
        return md5Summary;
    }

    public void setMd5Summary(String md5Summary) {
        this.md5Summary = md5Summary;
    }

    public String getIphoneModel() {
        return iphoneModel;
    }

    public void setIphoneModel(String iphoneModel) {
        this.iphoneModel = iphoneModel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public Boolean getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(Boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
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

    public String getReservedField3() {
        return ReservedField3;
    }

    public void setReservedField3(String ReservedField3) {
        this.ReservedField3 = ReservedField3;
    }
}
