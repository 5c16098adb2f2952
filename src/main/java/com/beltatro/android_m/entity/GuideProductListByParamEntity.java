/*
 * Carries the filtered product list answer: a code and a list of entries, each pairing one product
 * record with its list of pictures. The product record mixes types: cabinetTableSid and sid are
 * int, while prices, offValue and the other ids are String. Callers go through getData(), then
 * each entry's getCommoditList() and getPictureList().
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the filtered product list request of the shop guide tools.
 */
public class GuideProductListByParamEntity {
    private String code;
    /**
     * This is a list at the top level, not a bean, and it is null when not filled in, so check for
     * null before iterating.
     */
    private List<GuideProductListByParamEntity.DataBean> data;

    public String getCode() {
        return code;
    }

    public List<GuideProductListByParamEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private CommoditListBean commoditList;
        private List<PictureListBean> pictureList;

        public CommoditListBean getCommoditList() {
            return commoditList;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public static class CommoditListBean {
            private String brandName;
            private String brandSid;
            /**
             * The int fields read 0 when not filled in, and that cannot be told apart from a real
             * 0.
             */
            private int cabinetTableSid;
            /**
             * Prices and offValue are text, so any arithmetic on them needs parsing, which fails
             * on null or non-numeric text.
             */
            private String currentPrice;
            private String offValue;
            private String originPrice;
            private String proSku;
            private String productSid;
            private String productTitle;
            private String shopSid;
            private int sid;
            private String supplySid;

            public String getBrandName() {
                return brandName;
            }

            public String getBrandSid() {
                return brandSid;
            }

            public int getCabinetTableSid() {
                return cabinetTableSid;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getOffValue() {
                return offValue;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public String getProSku() {
                return proSku;
            }

            public String getProductSid() {
                return productSid;
            }

            public String getProductTitle() {
                return productTitle;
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

        /**
         * Only the big picture address of each picture is kept.
         */
        public static class PictureListBean {
            private String bigPicture;

            public String getBigPicture() {
                return bigPicture;
            }
        }
    }
}
