/*
 * Carries the expired cart lines answer: the lines are data.list, each a ListBean with the
 * product, shop, supplier, picture, color and promotion price of an expired cart line.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the expired cart lines request.
 */
public class ExpiredCartEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field except sid is a String, even the ids and the price, so callers must parse
         * them before any numeric use.
         */
        public static class ListBean {
            private String channelMark;
            private String color;
            private String expressType;
            private String memberSid;
            private String picUrl;
            /**
             * A String here, while ConfirmOrderProductParam keeps proDetailSid as a Long, so
             * moving a line into an order request needs Long.valueOf, which throws
             * NumberFormatException on empty or non-numeric text.
             */
            private String proDetailSid;
            private String proSku;
            private String productName;
            private String productSid;
            private String promotionPrice;
            private String shopSid;
            /**
             * The only int field; if the answer leaves it out, it reads 0.
             */
            private int sid;
            private String supplySid;

            public String getChannelMark() {
                return channelMark;
            }

            public String getColor() {
                return color;
            }

            public String getExpressType() {
                return expressType;
            }

            public String getMemberSid() {
                return memberSid;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getProDetailSid() {
                return proDetailSid;
            }

            public String getProSku() {
                return proSku;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductSid() {
                return productSid;
            }

            public String getPromotionPrice() {
                return promotionPrice;
            }

            public String getShopSid() {
                return shopSid;
            }

            public int getSid() {
                return sid;
            }

            public String getSupplySid() {
                return supplySid;
            }
        }
    }
}
