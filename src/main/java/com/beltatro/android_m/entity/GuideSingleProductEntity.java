/*
 * Models the nested response for one product as plain holders with getters and setters and no
 * other logic. The top level keeps a code, an errorMessage and a DataBean. DataBean keeps a
 * promotions string and a BodyBean, and BodyBean keeps prices, category and supplier ids, a
 * BrandInfoBean and a list of colours. Each ColorListBean carries its pictures as ProPicListBean
 * entries and its sizes as ProStanListBean entries, and each size carries a list of ShopListBean.
 * Readers walk it from the top, as getData().getBody().getColorList(); nothing is checked or
 * defaulted beyond Java's 0, false and null, so any level may be null when its key was absent.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Top level of the response. code is a String, so a value such as 0000 in the sample keeps its
 * leading zeros, which parsing it as a number would drop.
 */
public class GuideSingleProductEntity {

    /**
     * code : 0000
     * data : {"body":{"brandInfo":{"brandPict":"upload/tmp/defaultheadIco.png","brandName":"其他","followCount":0,"sid":"4","views":5,"logoPict":"upload/tmp/defaultheadIco.png"},"colorList":[{"proColorName":"深灰色","proColorSid":10,"proPicList":[{"proPictureSizeSid":1,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"}],"proStanList":[{"proDetailSid":297130,"proStanName":"S","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297131,"proStanName":"M","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297132,"proStanName":"L","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297133,"proStanName":"XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297134,"proStanName":"2XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297135,"proStanName":"3XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297136,"proStanName":"4XL","shopList":[{"netBit":1,"shopSid":1}]}]}],"offValue":0.41,"lose":true,"minPrice":9992,"originPrice":17000,"ssdCategorySid":2569,"productSid":2550,"productName":"VIBORG/低调中性风/衬衫40077","categoryName":"短袖衬衫","categorySid":216,"currentPrice":9992,"netCategorySid":1,"supplySid":57020000,"productSku":"VIBORG/40077","promotionPrice":0,"stockTypeSid":57010000,"erpBrandSid":"VIBORG","brandSid":4}
     * promotions :
     */

    private String code;
    /**
     * Null until set, so getData().getBody() throws NullPointerException when data was never
     * filled; check each level before going further down.
     */
    private DataBean data;
    /**
     * Has no key in the sample response and stays null when none is sent.
     */
    private String errorMessage;

    /**
     * Returns the text as sent; compare it with equals, since == on Strings tests identity.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it are seen by every
     * other holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Static nested class, so it can be built on its own without an outer GuideSingleProductEntity
     * instance; the same holds for every nested class below.
     */
    public static class DataBean {
        /**
         * body : {"brandInfo":{"brandPict":"upload/tmp/defaultheadIco.png","brandName":"其他","followCount":0,"sid":"4","views":5,"logoPict":"upload/tmp/defaultheadIco.png"},"colorList":[{"proColorName":"深灰色","proColorSid":10,"proPicList":[{"proPictureSizeSid":1,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"}],"proStanList":[{"proDetailSid":297130,"proStanName":"S","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297131,"proStanName":"M","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297132,"proStanName":"L","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297133,"proStanName":"XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297134,"proStanName":"2XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297135,"proStanName":"3XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297136,"proStanName":"4XL","shopList":[{"netBit":1,"shopSid":1}]}]}],"offValue":0.41,"lose":true,"minPrice":9992,"originPrice":17000,"ssdCategorySid":2569,"productSid":2550,"productName":"VIBORG/低调中性风/衬衫40077","categoryName":"短袖衬衫","categorySid":216,"currentPrice":9992,"netCategorySid":1,"supplySid":57020000,"productSku":"VIBORG/40077","promotionPrice":0,"stockTypeSid":57010000,"erpBrandSid":"VIBORG","brandSid":4}
         * promotions :
         */

        private BodyBean body;
        /**
         * Text only. The sample leaves this key empty, and the value stays null when the key is
         * absent, so an empty string and a missing key differ here.
         */
        private String promotions;

        /**
         * Returns the stored BodyBean reference or null; nothing creates one on demand.
         */
        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        public String getPromotions() {
            return promotions;
        }

        public void setPromotions(String promotions) {
            this.promotions = promotions;
        }

        /**
         * One product. Prices are int and offValue is double; in the sample currentPrice and
         * minPrice are both 9992 against an originPrice of 17000, with promotionPrice 0. A price
         * missing from the response reads as 0 exactly like a real zero, so 0 alone cannot tell
         * absent from free.
         */
        public static class BodyBean {
            /**
             * brandInfo : {"brandPict":"upload/tmp/defaultheadIco.png","brandName":"其他","followCount":0,"sid":"4","views":5,"logoPict":"upload/tmp/defaultheadIco.png"}
             * colorList : [{"proColorName":"深灰色","proColorSid":10,"proPicList":[{"proPictureSizeSid":1,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"}],"proStanList":[{"proDetailSid":297130,"proStanName":"S","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297131,"proStanName":"M","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297132,"proStanName":"L","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297133,"proStanName":"XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297134,"proStanName":"2XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297135,"proStanName":"3XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297136,"proStanName":"4XL","shopList":[{"netBit":1,"shopSid":1}]}]}]
             * offValue : 0.41
             * lose : true
             * minPrice : 9992
             * originPrice : 17000.0
             * ssdCategorySid : 2569
             * productSid : 2550
             * productName : VIBORG/低调中性风/衬衫40077
             * categoryName : 短袖衬衫
             * categorySid : 216
             * currentPrice : 9992
             * netCategorySid : 1
             * supplySid : 57020000
             * productSku : VIBORG/40077
             * promotionPrice : 0
             * stockTypeSid : 57010000
             * erpBrandSid : VIBORG
             * brandSid : 4
             * productNameAlias   商品中文别名
             */
            private String productNameAlias;
            /**
             * A separate object from the brandSid and erpBrandSid fields of this class;
             * BrandInfoBean has its own brandSid and brandErpSid, and nothing here keeps the two
             * pairs equal.
             */
            private BrandInfoBean brandInfo;
            /**
             * The only floating-point field on the body; it reads 0.0 when absent, and the sample
             * gives 0.41.
             */
            private double offValue;
            /**
             * Exposed through isLose, the boolean getter form, rather than getLose; false when
             * absent.
             */
            private boolean lose;
            /**
             * Equal to currentPrice in the sample, both 9992; the class does not derive either
             * from the other, so each must be set on its own.
             */
            private int minPrice;
            private int originPrice;
            private int ssdCategorySid;
            /**
             * An int id, while ParaBean in this package carries a product id as a String, so
             * passing this value there needs a conversion such as String.valueOf.
             */
            private int productSid;
            private String productName;
            private String categoryName;
            private int categorySid;
            private int currentPrice;
            private int netCategorySid;
            /**
             * The sample value 57020000 fits easily in int, whose maximum is 2147483647; the same
             * bound holds for stockTypeSid and the other int ids.
             */
            private int supplySid;
            /**
             * A String; the sample value contains a slash and letters, so it cannot be read as a
             * number.
             */
            private String productSku;
            private int promotionPrice;
            private int stockTypeSid;
            /**
             * A String, unlike the int brandSid below, so it can hold letters, as the sample value
             * does.
             */
            private String erpBrandSid;
            /**
             * Shares its name with BrandInfoBean.brandSid but is a separate field; the sample body
             * sends 4 here.
             */
            private int brandSid;
            /**
             * Not in the sample response; null unless set.
             */
            private String weixinLink;
            /**
             * Independent of BrandInfoBean.follow; setting one leaves the other as it was.
             */
            private boolean follow;
            /**
             * Null, not empty, when absent; the sample holds a single colour.
             */
            private List<ColorListBean> colorList;

            public String getProductNameAlias() {
                return productNameAlias;
            }

            public void setProductNameAlias(String productNameAlias) {
                this.productNameAlias = productNameAlias;
            }

            public int getBrandSid() {
                return brandSid;
            }

            public void setBrandSid(int brandSid) {
                this.brandSid = brandSid;
            }

            public String getErpBrandSid() {
                return erpBrandSid;
            }

            public void setErpBrandSid(String erpBrandSid) {
                this.erpBrandSid = erpBrandSid;
            }

            public int getProductSid() {
                return productSid;
            }

            public void setProductSid(int productSid) {
                this.productSid = productSid;
            }

            public int getOriginPrice() {
                return originPrice;
            }

            public void setOriginPrice(int originPrice) {
                this.originPrice = originPrice;
            }

            public int getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(int currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(int promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public boolean isLose() {
                return lose;
            }

            public void setLose(boolean lose) {
                this.lose = lose;
            }

            public int getSsdCategorySid() {
                return ssdCategorySid;
            }

            public void setSsdCategorySid(int ssdCategorySid) {
                this.ssdCategorySid = ssdCategorySid;
            }

            public int getCategorySid() {
                return categorySid;
            }

            public void setCategorySid(int categorySid) {
                this.categorySid = categorySid;
            }

            /**
             * Returns the double as stored; nothing rounds it, so 0.41 in the sample comes back as
             * the nearest double to 0.41.
             */
            public double getOffValue() {
                return offValue;
            }

            public void setOffValue(double offValue) {
                this.offValue = offValue;
            }

            public String getProductSku() {
                return productSku;
            }

            public void setProductSku(String productSku) {
                this.productSku = productSku;
            }

            public int getSupplySid() {
                return supplySid;
            }

            public void setSupplySid(int supplySid) {
                this.supplySid = supplySid;
            }

            public int getStockTypeSid() {
                return stockTypeSid;
            }

            public void setStockTypeSid(int stockTypeSid) {
                this.stockTypeSid = stockTypeSid;
            }

            public int getNetCategorySid() {
                return netCategorySid;
            }

            public void setNetCategorySid(int netCategorySid) {
                this.netCategorySid = netCategorySid;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * Returns the stored BrandInfoBean or null, so a caller reading
             * getBrandInfo().getBrandName() must check for null first.
             */
            public BrandInfoBean getBrandInfo() {
                return brandInfo;
            }

            public void setBrandInfo(BrandInfoBean brandInfo) {
                this.brandInfo = brandInfo;
            }

            public String getWeixinLink() {
                return weixinLink;
            }

            public void setWeixinLink(String weixinLink) {
                this.weixinLink = weixinLink;
            }

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            public int getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(int minPrice) {
                this.minPrice = minPrice;
            }

            /**
             * Returns the stored list itself, so adding or removing entries through it changes
             * this body.
             */
            public List<ColorListBean> getColorList() {
                return colorList;
            }

            /**
             * Keeps the given list without copying, so later changes made by the caller show up
             * here too.
             */
            public void setColorList(List<ColorListBean> colorList) {
                this.colorList = colorList;
            }

            /**
             * Brand part of the body. Of the sample's brandInfo keys only brandPict, brandName and
             * logoPict have fields here; followCount, views and sid have none, so this class holds
             * no value for them, while brandErpSid, follow and brandSid are not in the sample at
             * all.
             */
            public static class BrandInfoBean {
                /**
                 * brandPict : upload/tmp/defaultheadIco.png
                 * brandName : 其他
                 * followCount : 0
                 * sid : 4
                 * views : 5
                 * logoPict : upload/tmp/defaultheadIco.png
                 */

                private String brandPict;
                private String brandName;
                private String brandErpSid;
                /**
                 * Defaults to false and is separate from BodyBean.follow.
                 */
                private boolean follow;
                /**
                 * The sample sends the brand id as the string 4 under sid, which has no field
                 * here, so brandSid stays 0 unless its own key is sent.
                 */
                private int brandSid;
                /**
                 * In the sample logoPict and brandPict hold the same relative path, yet they are
                 * separate fields and may differ.
                 */
                private String logoPict;

                public String getLogoPict() {
                    return logoPict;
                }

                public void setLogoPict(String logoPict) {
                    this.logoPict = logoPict;
                }

                public int getBrandSid() {
                    return brandSid;
                }

                public void setBrandSid(int brandSid) {
                    this.brandSid = brandSid;
                }

                public String getBrandPict() {
                    return brandPict;
                }

                public void setBrandPict(String brandPict) {
                    this.brandPict = brandPict;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getBrandErpSid() {
                    return brandErpSid;
                }

                public void setBrandErpSid(String brandErpSid) {
                    this.brandErpSid = brandErpSid;
                }

                public boolean isFollow() {
                    return follow;
                }

                public void setFollow(boolean follow) {
                    this.follow = follow;
                }
            }

            /**
             * One colour of the product with its pictures and sizes; the sample has one colour
             * carrying twelve pictures and seven sizes, S to 4XL.
             */
            public static class ColorListBean {
                /**
                 * proColorName : 深灰色
                 * proColorSid : 10
                 * proPicList : [{"proPictureSizeSid":1,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":1,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":0,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":1,"proPictName":"XS160819LCAS25.1.jpg","pictureMastBit":0,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":2,"proPictName":"XS160819LCAS25.2.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":3,"proPictName":"XS160819LCAS25.3.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":4,"proPictName":"XS160819LCAS25.4.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"},{"proPictureSizeSid":2,"pictureModelBit":1,"proPictOrder":5,"proPictName":"XS160819LCAS25.5.jpg","pictureMastBit":1,"proPictDir":"common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/"}]
                 * proStanList : [{"proDetailSid":297130,"proStanName":"S","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297131,"proStanName":"M","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297132,"proStanName":"L","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297133,"proStanName":"XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297134,"proStanName":"2XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297135,"proStanName":"3XL","shopList":[{"netBit":1,"shopSid":1}]},{"proDetailSid":297136,"proStanName":"4XL","shopList":[{"netBit":1,"shopSid":1}]}]
                 */

                private int proColorSid;
                /**
                 * Display text for the colour; the numeric id sits in proColorSid, which reads 0
                 * when absent.
                 */
                private String proColorName;
                /**
                 * One entry per size. Both lists stay null, not empty, when their keys are absent,
                 * so loops over them need a null check.
                 */
                private List<ProStanListBean> proStanList;
                private List<ProPicListBean> proPicList;

                public int getProColorSid() {
                    return proColorSid;
                }

                public void setProColorSid(int proColorSid) {
                    this.proColorSid = proColorSid;
                }

                public String getProColorName() {
                    return proColorName;
                }

                public void setProColorName(String proColorName) {
                    this.proColorName = proColorName;
                }

                /**
                 * Returns the stored list itself; edits made through it change this colour.
                 */
                public List<ProStanListBean> getProStanList() {
                    return proStanList;
                }

                public void setProStanList(List<ProStanListBean> proStanList) {
                    this.proStanList = proStanList;
                }

                public List<ProPicListBean> getProPicList() {
                    return proPicList;
                }

                /**
                 * Stores the caller's list without copying.
                 */
                public void setProPicList(List<ProPicListBean> proPicList) {
                    this.proPicList = proPicList;
                }

                /**
                 * One picture file. The sample lists six entries for each proPictureSizeSid value,
                 * 1 and 2: proPictOrder 1 with pictureModelBit 0, then proPictOrder 1 to 5 with
                 * pictureModelBit 1, so order 1 occurs twice in each group.
                 */
                public static class ProPicListBean {
                    /**
                     * proPictureSizeSid : 1
                     * pictureModelBit : 0
                     * proPictOrder : 1
                     * proPictName : XS160819LCAS25.1.jpg
                     * pictureMastBit : 1
                     * proPictDir : common/createPro/570000/57020000/F01001/M20160718114657/580000/580400/F03003/
                     */

                    private int proPictureSizeSid;
                    /**
                     * An int, not a boolean; the sample uses only 0 and 1, but nothing here limits
                     * it to those.
                     */
                    private int pictureModelBit;
                    /**
                     * Nothing in this class sorts by it; the list keeps the order it was given,
                     * which in the sample already runs upward within each size group.
                     */
                    private int proPictOrder;
                    /**
                     * File name only. The same name appears under both proPictureSizeSid values
                     * and both pictureModelBit values, so the name alone does not pick out one
                     * entry.
                     */
                    private String proPictName;
                    /**
                     * In the sample it is 0 on exactly one entry per size group, the
                     * pictureModelBit 1 entry with proPictOrder 1, and 1 on the other five.
                     */
                    private int pictureMastBit;
                    /**
                     * Ends with a slash in the sample, so this directory followed by proPictName
                     * forms the relative path with no separator added; all twelve sample entries
                     * share one directory.
                     */
                    private String proPictDir;

                    /**
                     * Returns the int as stored; in the sample only 1 and 2 occur.
                     */
                    public int getProPictureSizeSid() {
                        return proPictureSizeSid;
                    }

                    public void setProPictureSizeSid(int proPictureSizeSid) {
                        this.proPictureSizeSid = proPictureSizeSid;
                    }

                    public int getPictureModelBit() {
                        return pictureModelBit;
                    }

                    public void setPictureModelBit(int pictureModelBit) {
                        this.pictureModelBit = pictureModelBit;
                    }

                    public int getProPictOrder() {
                        return proPictOrder;
                    }

                    public void setProPictOrder(int proPictOrder) {
                        this.proPictOrder = proPictOrder;
                    }

                    public String getProPictName() {
                        return proPictName;
                    }

                    public void setProPictName(String proPictName) {
                        this.proPictName = proPictName;
                    }

                    public int getPictureMastBit() {
                        return pictureMastBit;
                    }

                    public void setPictureMastBit(int pictureMastBit) {
                        this.pictureMastBit = pictureMastBit;
                    }

                    public String getProPictDir() {
                        return proPictDir;
                    }

                    public void setProPictDir(String proPictDir) {
                        this.proPictDir = proPictDir;
                    }
                }

                /**
                 * One size of a colour with its shopList. Its proDetailSid is the only long field
                 * in the whole tree; the sample values 297130 to 297136 run one per size, S
                 * through 4XL.
                 */
                public static class ProStanListBean {
                    /**
                     * proDetailSid : 297130
                     * proStanName : S
                     * shopList : [{"netBit":1,"shopSid":1}]
                     */

                    private long proDetailSid;
                    /**
                     * Free text such as S, XL or 2XL; the class does not order sizes, so their
                     * order is that of the list.
                     */
                    private String proStanName;
                    private List<ShopListBean> shopList;

                    /**
                     * Returns long; narrowing it to int, the type of the other ids here, would
                     * lose the upper bits of values above 2147483647.
                     */
                    public long getProDetailSid() {
                        return proDetailSid;
                    }

                    public void setProDetailSid(long proDetailSid) {
                        this.proDetailSid = proDetailSid;
                    }

                    public String getProStanName() {
                        return proStanName;
                    }

                    public void setProStanName(String proStanName) {
                        this.proStanName = proStanName;
                    }

                    /**
                     * Returns the stored list or null; the sample gives each size one shop entry,
                     * with shopSid 1 and netBit 1.
                     */
                    public List<ShopListBean> getShopList() {
                        return shopList;
                    }

                    public void setShopList(List<ShopListBean> shopList) {
                        this.shopList = shopList;
                    }

                    /**
                     * One shop entry under a size. shopName has no key in the sample and stays
                     * null unless sent, while shopSid and netBit read 0 when absent, which cannot
                     * be told from a sent 0.
                     */
                    public static class ShopListBean {
                        /**
                         * netBit : 1
                         * shopSid : 1
                         */

                        private int shopSid;
                        private String shopName;
                        /**
                         * An int; the sample sends 1, and nothing here limits it to 0 or 1.
                         */
                        private int netBit;

                        public int getShopSid() {
                            return shopSid;
                        }

                        public void setShopSid(int shopSid) {
                            this.shopSid = shopSid;
                        }

                        public String getShopName() {
                            return shopName;
                        }

                        public void setShopName(String shopName) {
                            this.shopName = shopName;
                        }

                        public int getNetBit() {
                            return netBit;
                        }

                        public void setNetBit(int netBit) {
                            this.netBit = netBit;
                        }
                    }
                }
            }
        }
    }
}
