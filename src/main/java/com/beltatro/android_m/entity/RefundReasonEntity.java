/*
 * Wraps the list of refund reasons the server offers, each a numeric code with its display name.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the refund reason list request.
 */
public class RefundReasonEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Only getters exist, so reasons are read as parsed and never changed here.
         */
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
