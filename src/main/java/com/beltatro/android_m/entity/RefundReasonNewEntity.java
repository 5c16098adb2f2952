package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the second refund reason list request; same shape as RefundReasonEntity.
 */
public class RefundReasonNewEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This DataBean is a separate type from RefundReasonEntity.DataBean, so items of the two lists
     * cannot be mixed without copying.
     */
    public static class DataBean {
        private int dictItemCode;
        private String dictItemName;

        public int getDictItemCode() {
            return dictItemCode;
        }

        public String getDictItemName() {
            return dictItemName;
        }
    }
}
