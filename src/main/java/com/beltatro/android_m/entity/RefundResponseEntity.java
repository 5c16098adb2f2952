/*
 * Splits the refund detail answer into three parts: the refund's status and type texts, its order
 * lines as RefundDetailEntity, and the contact data given when applying.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the refund detail request.
 */
public class RefundResponseEntity {
    private RefundBean refund;
    /**
     * Each entry is the same type as the Parcelable RefundDetailEntity, so a line from this list
     * can be wrapped and passed on.
     */
    private List<RefundDetailEntity> refundDetails;
    private RefundInfoBean refundInfo;

    public RefundBean getRefund() {
        return refund;
    }

    public List<RefundDetailEntity> getRefundDetails() {
        return refundDetails;
    }

    public RefundInfoBean getRefundInfo() {
        return refundInfo;
    }

    /**
     * Holds what the customer entered; refundNo here is separate from each line's refundNo, and
     * nothing checks that they agree.
     */
    public static class RefundInfoBean {
        private String customerMemo;
        private String refundName;
        private String refundNo;
        private String refundPhone;

        public String getCustomerMemo() {
            return customerMemo;
        }

        public String getRefundName() {
            return refundName;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public String getRefundPhone() {
            return refundPhone;
        }
    }

    /**
     * applyTime is kept as the text that was sent, and no date parsing happens here.
     */
    public static class RefundBean {
        private String applyTime;
        private String refundStatusDesc;
        private String refundTypeDesc;

        public String getApplyTime() {
            return applyTime;
        }

        public String getRefundStatusDesc() {
            return refundStatusDesc;
        }

        public String getRefundTypeDesc() {
            return refundTypeDesc;
        }
    }
}
