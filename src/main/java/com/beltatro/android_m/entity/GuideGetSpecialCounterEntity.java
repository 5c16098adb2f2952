/*
 * Carries the counter info answer: a code and a data bean holding the counter (name, address,
 * brand introduction), its brand rows, and the listPicture, newQuantity and onSale values. Every
 * value, counts included, is kept as a String. A caller that needs a number must parse it and
 * handle null or non-numeric text.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the counter info request of the shop guide tools.
 */
public class GuideGetSpecialCounterEntity {
    private String code;
    private GuideGetSpecialCounterEntity.DataBean data;

    public String getCode() {
        return code;
    }

    public GuideGetSpecialCounterEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CabinetBean cabinet;
        private List<GuideGetSpecialCounterEntity.DataBean.ListCabinetBrandBean> listCabinetBrand;
        /**
         * Kept as one String, not a list, unlike the brand rows beside it; nothing here splits it.
         */
        private String listPicture;
        private String newQuantity;
        private String onSale;

        public CabinetBean getCabinet() {
            return cabinet;
        }

        public List<GuideGetSpecialCounterEntity.DataBean.ListCabinetBrandBean> getListCabinetBrand() {
            return listCabinetBrand;
        }

        public String getListPicture() {
            return listPicture;
        }

        public String getNewQuantity() {
            return newQuantity;
        }

        public String getOnSale() {
            return onSale;
        }

        public static class CabinetBean {
            private String address;
            private String brandIntroduction;
            private String name;

            public String getAddress() {
                return address;
            }

            public String getBrandIntroduction() {
                return brandIntroduction;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A brand row of the counter, kept as the raw brandRoll and memo texts.
         */
        public static class ListCabinetBrandBean {
            private String brandRoll;
            private String memo;

            public String getBrandRoll() {
                return brandRoll;
            }

            public String getMemo() {
                return memo;
            }
        }
    }
}
