/*
 * Carries the goods query answer: a code and a data bean holding a list of rows and an int total.
 * Each row describes a product with its brand, category, shop and supplier, prices, status and
 * reason. Here prices and the shop and supplier ids are int, while brandSid and productSid are
 * String.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the goods query request of the shop guide tools.
 */
public class GuideQueryListEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GuideQueryListEntity.DataBean.RowsBean> rows;
        /**
         * total is kept apart from rows, so nothing here ties it to rows.size(); it reads 0 when
         * not filled in.
         */
        private int total;

        public List<GuideQueryListEntity.DataBean.RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public static class RowsBean {
            private String brandName;
            private String brandSid;
            private String categoryName;
            /**
             * Prices are int here, so they hold only whole values and read 0 when absent.
             */
            private int currentPrice;
            private int originPrice;
            private String proName;
            private String proSku;
            private String productSid;
            private String reason;
            private String shopName;
            private int shopSid;
            /**
             * status is a bare int with no named values in this class, and reason is text beside
             * it.
             */
            private int status;
            private String supplyName;
            private int supplySid;

            public String getBrandName() {
                return brandName;
            }

            public String getBrandSid() {
                return brandSid;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public int getCurrentPrice() {
                return currentPrice;
            }

            public int getOriginPrice() {
                return originPrice;
            }

            public String getProName() {
                return proName;
            }

            public String getProSku() {
                return proSku;
            }

            public String getProductSid() {
                return productSid;
            }

            public String getReason() {
                return reason;
            }

            public String getShopName() {
                return shopName;
            }

            public int getShopSid() {
                return shopSid;
            }

            public int getStatus() {
                return status;
            }

            public String getSupplyName() {
                return supplyName;
            }

            public int getSupplySid() {
                return supplySid;
            }
        }
    }
}
