package com.beltatro.android_m.entity;

/**
 * Answer of the refund apply request.
 */
public class RefundInfoEntity {
    /**
     * getRefundOrder returns null when the answer has no refundOrder.
     */
    private RefundResponseEntity refundOrder;

    public RefundResponseEntity getRefundOrder() {
        return refundOrder;
    }
}
