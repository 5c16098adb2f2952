/*
 * Holds the advert answer as a tree: data, then body, then entity, which carries advertising
 * (display time and tap target) and listImage (one image URL per item). The fields have getters
 * but no setters, so values only arrive when something fills the fields directly.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the start-up advert request: the advert images and where a tap leads.
 */
public class AdvertEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BodyBean body;

        public BodyBean getBody() {
            return body;
        }

        public static class BodyBean {
            private EntityBean entity;

            public EntityBean getEntity() {
                return entity;
            }

            public static class EntityBean {
                private AdvertisingBean advertising;
                /**
                 * Stays null when the answer carries no image list, so callers must check it
                 * before iterating.
                 */
                private List<ListImageBean> listImage;

                public AdvertisingBean getAdvertising() {
                    return advertising;
                }

                public List<ListImageBean> getListImage() {
                    return listImage;
                }

                public static class AdvertisingBean {
                    /**
                     * An int that reads 0 when the answer leaves it out.
                     */
                    private int advertisingTime;
                    /**
                     * Null when the answer gives no tap target.
                     */
                    private String jumpForward;

                    public int getAdvertisingTime() {
                        return advertisingTime;
                    }

                    public String getJumpForward() {
                        return jumpForward;
                    }
                }

                public static class ListImageBean {
                    private String imageUrl;

                    public String getImageUrl() {
                        return imageUrl;
                    }
                }
            }
        }
    }
}
