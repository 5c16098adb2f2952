/*
 * Carries the product pictures answer: data holds a list of pictures, each kept only as its big
 * picture address, and a product bean with only operationPeople. Both sit under getData(), which
 * is null when not filled in, and so are the list and the product inside it.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the product pictures request of the shop guide tools.
 */
public class GuideSingleProductPicEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GuideSingleProductPicEntity.DataBean.PictureBean> picture;
        private GuideSingleProductPicEntity.DataBean.ProductBean product;

        public List<GuideSingleProductPicEntity.DataBean.PictureBean> getPicture() {
            return picture;
        }

        public GuideSingleProductPicEntity.DataBean.ProductBean getProduct() {
            return product;
        }

        public static class PictureBean {
            private String bigPicture;

            public String getBigPicture() {
                return bigPicture;
            }
        }

        public static class ProductBean {
            private String operationPeople;

            public String getOperationPeople() {
                return operationPeople;
            }
        }
    }
}
