/*
 * Holds the refund form state as plain fields: the refund line, quantity and amount, contact data,
 * image URLs and reason data. Reason data sits in three fields: the picked wheel item and the two
 * reason lists as the server sent them. Nothing keeps these three in step, so the caller decides
 * which one it reads.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * What the refund apply screen has collected so far.
 */
public class RefundApplyInfoEntity {
    private String aliAccount;
    private String comment;
    private String contact;
    private String contactWay;
    /**
     * The refund line this form is for; setEntity stores the reference, not a copy.
     */
    private RefundDetailEntity entity;
    private List<String> imgUrls;
    private int qty;
    /**
     * refundAmount has a setter but no getter, so it can be read back only by reflection.
     */
    private int refundAmount;
    /**
     * The chosen reason as a wheel item, where the wheel shows its name and getId gives its int
     * code.
     */
    private UploadIdEntity refundReason;
    private RefundReasonEntity refundReasonEntity;
    private RefundReasonNewEntity refundReasonNewEntity;

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public RefundDetailEntity getEntity() {
        return entity;
    }

    public void setEntity(RefundDetailEntity entity) {
        this.entity = entity;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getImgUrls.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public UploadIdEntity getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(UploadIdEntity refundReason) {
        this.refundReason = refundReason;
    }

    public RefundReasonEntity getRefundReasonEntity() {
        return refundReasonEntity;
    }

    public void setRefundReasonEntity(RefundReasonEntity refundReasonEntity) {
        this.refundReasonEntity = refundReasonEntity;
    }

    public RefundReasonNewEntity getRefundReasonNewEntity() {
        return refundReasonNewEntity;
    }

    public void setRefundReasonNewEntity(RefundReasonNewEntity refundReasonNewEntity) {
        this.refundReasonNewEntity = refundReasonNewEntity;
    }
}
