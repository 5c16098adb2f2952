/*
 * Holds the guide info answer as a chain of nested beans: code at the top, then data, then obj
 * with the shop, the supplier, a mobile number and the brand list. No setter or constructor
 * assigns any field, so each value is only what is filled in from outside. Callers walk
 * getData().getObj() and must expect null at each step when a part is absent.
 */
package com.beltatro.android_m.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the shop guide info request: the guide's shop, supplier and brands.
 */
public class GuideEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GuideEntity.DataBean.ObjBean obj;

        public GuideEntity.DataBean.ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {
            private List<BrandListBean> brandList;
            private String mobile;
            private String shopName;
            private String shopSid;
            private String supplyName;
            private String supplySid;

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            public String getMobile() {
                return mobile;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopSid() {
                return shopSid;
            }

            public String getSupplyName() {
                return supplyName;
            }

            public String getSupplySid() {
                return supplySid;
            }

            /**
             * Only this bean in the chain is Serializable, so brand entries can be passed by Java
             * serialization while the beans above them cannot.
             */
            public static class BrandListBean implements Serializable {
                private String brandName;
                private String brandSid;

                public String getBrandName() {
                    return brandName;
                }

                public String getBrandSid() {
                    return brandSid;
                }
            }
        }
    }
}
