/*
 * Carries the brand coupon list answer: code gives the result, and the coupons sit inside data as
 * lists of ListBean, so one answer can hold several lists.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the brand coupon list request of the shop guide tools.
 */
public class GuideCouponInfoEntity {
    private String code;
    private List<GuideCouponInfoEntity.DataBean> data;

    public String getCode() {
        return code;
    }

    public List<GuideCouponInfoEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<GuideCouponInfoEntity.DataBean.ListBean> list;

        public List<GuideCouponInfoEntity.DataBean.ListBean> getList() {
            return list;
        }

        /**
         * Brand, validity window, prefix and type of one coupon; GuideCouponParamEntity takes the
         * same dates, prefix and type when the coupon is claimed.
         */
        public static class ListBean {
            private String brandName;
            /**
             * Start and end times stay strings, so any date comparison needs parsing first.
             */
            private String endTime;
            private String prefix;
            private String startTime;
            private String type;

            public String getBrandName() {
                return brandName;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getPrefix() {
                return prefix;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getType() {
                return type;
            }
        }
    }
}
