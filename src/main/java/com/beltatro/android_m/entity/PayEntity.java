/*
 * Carries the pay info answer as a nested chain of data, order and orderDetails, where each order
 * line holds its count and picture as text. Callers reach the lines through
 * getData().getOrder().getOrderDetails(), and any step is null when not filled in. count needs
 * parsing before it can be used as a number.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the pay info request: the order with its lines.
 */
public class PayEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private List<OrderDetailsBean> orderDetails;

            public List<OrderDetailsBean> getOrderDetails() {
                return orderDetails;
            }

            public static class OrderDetailsBean {
                private String count;
                private String pic;

                public String getCount() {
                    return count;
                }

                public String getPic() {
                    return pic;
                }
            }
        }
    }
}
