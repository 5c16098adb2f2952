/*
 * Reports which products got a supply match: matched pairs of product and supply sid go in
 * resultList, and a separate list of strings comes in notFound.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the product supply request.
 */
public class SupplyGetBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> notFound;
        /**
         * Each result pairs a productSid with a supplySid, the same two ids that
         * SearchProductEntity carries.
         */
        private List<SupplyGetBean.DataBean.ResultListBean> resultList;

        public List<String> getNotFound() {
            return notFound;
        }

        public List<SupplyGetBean.DataBean.ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {
            private String productSid;
            private String supplySid;

            public String getProductSid() {
                return productSid;
            }

            public String getSupplySid() {
                return supplySid;
            }
        }
    }
}
