/*
 * Collects the values of one refund request as text, through setters only; the fields are private
 * and have no getters, so whatever sends the request has to read them by reflection.
 */
package com.beltatro.android_m.entity;

/**
 * The body of the refund apply request.
 */
public class RefundApplyEntity {
    /**
     * Both the alipayName and alipayNum pair and the refundName, refundNum and refundPhone group
     * can be set, and nothing here checks which group is filled, or whether either is.
     */
    private String alipayName;
    private String alipayNum;
    private String customerMemo;
    private String detailNo;
    private String imagePath;
    private String memberSid;
    private String orderNo;
    private String refundFlag;
    private String refundName;
    private String refundNum;
    private String refundPhone;
    /**
     * The amount stays a String, and no parsing, rounding or range check happens here, so the
     * caller must format it before setting it.
     */
    private String refundPrice;
    private String refundReasonDesc;
    /**
     * The reason is carried twice, as a code in refundReasonSid and as text in refundReasonDesc,
     * and the class does not keep the two in step.
     */
    private String refundReasonSid;
    private String sendType;

    /**
     * Every setter just stores its argument; null is accepted and clears the field.
     */
    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setAlipayNum(String alipayNum) {
        this.alipayNum = alipayNum;
    }

    public void setCustomerMemo(String customerMemo) {
        this.customerMemo = customerMemo;
    }

    public void setDetailNo(String detailNo) {
        this.detailNo = detailNo;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMemberSid(String memberSid) {
        this.memberSid = memberSid;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public void setRefundNum(String refundNum) {
        this.refundNum = refundNum;
    }

    public void setRefundPhone(String refundPhone) {
        this.refundPhone = refundPhone;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundReasonDesc(String refundReasonDesc) {
        this.refundReasonDesc = refundReasonDesc;
    }

    public void setRefundReasonSid(String refundReasonSid) {
        this.refundReasonSid = refundReasonSid;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
