/*
 * Carries the guide home answer: a code and an error message beside a data bean that is wrapped
 * twice, whose inner bean holds three picture lists. Callers reach the lists through
 * getData().getData(), and each level, like each list, is null when not filled in. The three
 * picture beans share a pictureAddress field but no common type, so code that shows them must
 * handle each list on its own.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the shop guide home request: focus, brand and seasonal pictures.
 */
public class GuideGetIndexMsgEntity {
    private String code;
    private DataBeanX data;
    /**
     * Text of a failure, read beside code; null when none is filled in.
     */
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The outer data wrapper holds only the inner data bean, which is why reaching the pictures
     * takes two data steps.
     */
    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandPicture;
            private List<GuideGetIndexMsgEntity.DataBeanX.DataBean.FocusPictureBean> focusPicture;
            private List<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonalPicture;

            public List<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> getBrandPicture() {
                return brandPicture;
            }

            public List<GuideGetIndexMsgEntity.DataBeanX.DataBean.FocusPictureBean> getFocusPicture() {
                return focusPicture;
            }

            public List<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> getSeasonalPicture() {
                return seasonalPicture;
            }

            /**
             * A seasonal picture carries its category name, a brand picture its brand name, and a
             * focus picture only its address.
             */
            public static class SeasonalPictureBean {
                private String categoryName;
                private String pictureAddress;

                public String getCategoryName() {
                    return categoryName;
                }

                public String getPictureAddress() {
                    return pictureAddress;
                }
            }

            public static class BrandPictureBean {
                private String brandName;
                private String pictureAddress;

                public String getBrandName() {
                    return brandName;
                }

                public String getPictureAddress() {
                    return pictureAddress;
                }
            }

            public static class FocusPictureBean {
                private String pictureAddress;

                public String getPictureAddress() {
                    return pictureAddress;
                }
            }
        }
    }
}
