/*
 * Carries the promotion answer as body, then entity, then flag and url. Callers go through
 * getBody().getEntity(), with null at any step when not filled in. flag is an int that reads 0
 * when absent, and no value of it is named here.
 */
package com.beltatro.android_m.entity;

/**
 * Answer of the promotion info request.
 */
public class PromotionInfoEntity {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private PromotionInfoEntity.BodyBean.EntityBean entity;

        public PromotionInfoEntity.BodyBean.EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
            private int flag;
            private String url;

            public int getFlag() {
                return flag;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
