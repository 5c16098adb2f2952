/*
 * Describes one refundable order line, read from the refund detail answer and passed on through
 * the generated RefundDetailEntity$$Parcelable subclass that the @Parcelable annotation goes with.
 * The fields are private, and most have both a getter and a setter.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

/**
 * An order line that can be refunded, and its refund (extra "refund").
 */
@Parcelable
public class RefundDetailEntity {
    private boolean afterReceive;
    private String detailNo;
    /**
     * isShipments is a String despite its is- name, so callers compare text, not a boolean.
     */
    private String isShipments;
    private String orderDetailNo;
    private String payType;
    /**
     * refundLimit is an int while refundPrice is a String, and no code here relates the two or
     * bounds one by the other.
     */
    private int refundLimit;
    private String refundNo;
    private String refundPrice;
    private String sendType;
    /**
     * showAliPay has a getter but no setter, so it holds only what deserialization or PGUtils put
     * there, or false by default.
     */
    private boolean showAliPay;
    private String sourceSid;

    public boolean isAfterReceive() {
        return afterReceive;
    }

    public void setAfterReceive(boolean afterReceive) {
        this.afterReceive = afterReceive;
    }

    public String getDetailNo() {
        return detailNo;
    }

    public void setDetailNo(String detailNo) {
        this.detailNo = detailNo;
    }

    public String getIsShipments() {
        return isShipments;
    }

    public void setIsShipments(String isShipments) {
        this.isShipments = isShipments;
    }

    public String getOrderDetailNo() {
        return orderDetailNo;
    }

    public void setOrderDetailNo(String orderDetailNo) {
        this.orderDetailNo = orderDetailNo;
    }

    /**
     * payType and sourceSid are write-only here: they can be set but are never read back through a
     * getter.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getRefundLimit() {
        return refundLimit;
    }

    public void setRefundLimit(int refundLimit) {
        this.refundLimit = refundLimit;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public boolean isShowAliPay() {
        return showAliPay;
    }

    public void setSourceSid(String sourceSid) {
        this.sourceSid = sourceSid;
    }
}
