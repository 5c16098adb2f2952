/*
 * Carries the sales record answer: code and errorMessage beside a data bean with the sale lines,
 * the money sum and a total count. Each sale line holds order and detail numbers, product and
 * category names and several money values. All values, sums and counts included, are String.
 * Totals are not computed here, and any arithmetic needs parsing.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the sales record request of the shop guide tools.
 */
public class GuideSalesRecordEntity {
    private String code;
    private DataBean data;
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static class DataBean {
        private List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> guideSaleList;
        /**
         * The sum and the count come as their own texts; nothing here checks them against the
         * list.
         */
        private String guideSaleMoneySum;
        private String totalCount;

        public List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> getGuideSaleList() {
            return guideSaleList;
        }

        public String getGuideSaleMoneySum() {
            return guideSaleMoneySum;
        }

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * One sale line; its money values stay as text and are null when not filled in.
         */
        public static class GuideSaleListBean {
            private String brandTickeMoney;
            private String categoryName;
            private String detailNo;
            /**
             * ftje and ftq are kept as given, both String like the other values of the line.
             */
            private String ftje;
            private String ftq;
            private String orderNo;
            private String pointPrice;
            private String productName;
            private String saleMoneySum;
            private String saleSum;

            public String getBrandTickeMoney() {
                return brandTickeMoney;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getDetailNo() {
                return detailNo;
            }

            public String getFtje() {
                return ftje;
            }

            public String getFtq() {
                return ftq;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getPointPrice() {
                return pointPrice;
            }

            public String getProductName() {
                return productName;
            }

            public String getSaleMoneySum() {
                return saleMoneySum;
            }

            public String getSaleSum() {
                return saleSum;
            }
        }
    }
}
