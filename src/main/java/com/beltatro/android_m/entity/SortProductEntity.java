/*
 * Models a product list response: a list of ProductBean items plus a list of brand coupons of the
 * BrandcouponsBean type imported from OrderInitAgainEntity. Each ProductBean carries the
 * identifiers, names, prices, stock and cart data of one item, and a list of SalesBeanX promotions
 * for it. Each promotion holds its dates, reduction, points needed and a ChannelMapBeanXX that
 * binds numbered channel keys to labels. Fields are private with plain getters and setters, and
 * the Gson SerializedName annotation ties the numbered JSON keys to legal Java field names.
 */
package com.beltatro.android_m.entity;

import com.beltatro.android_m.entity.OrderInitAgainEntity.SortProductBean.BrandcouponsBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortProductEntity {

    /**
     * Stays null when the JSON has no product key, so callers must check for null before
     * iterating.
     */
    private List<ProductBean> product;
    /**
     * Brand coupons reuse the nested type imported from OrderInitAgainEntity, so a change to that
     * type also changes how this list is read.
     */
    private List<BrandcouponsBean> brandcoupons;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * every holder of this entity.
     */
    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public List<BrandcouponsBean> getBrandcoupons() {
        return brandcoupons;
    }

    public void setBrandcoupons(List<BrandcouponsBean> brandcoupons) {
        this.brandcoupons = brandcoupons;
    }

    /**
     * One product line. IDs such as 1709220000000489 are kept as Strings, so their sixteen digits
     * need no numeric range, while sid and channelMark are ints.
     */
    public static class ProductBean {
        /**
         * detailSid : 1709220000000489
         * name : NIKE AIR MAX ZERO酷黑
         * supplySid : 1709220000000386
         * shopSid : 1709220000000389
         * categorySid : 1709220000000150
         * category : 平底鞋
         * brandSid : 1709220000000241
         * brand : Nike
         * sizeName : 5
         * qty : 39
         * expressType : 0
         * currentPrice : 399.00
         * originalPrice : 399.00
         * pic : 1709220000000487
         * erpCategorySid : 1
         * erpBrandSid : 1
         * colorName : 黑色
         * stockTypeSid : 1711150000000219
         * cartType : 1
         * sku : 1709220000000491
         * sid : 1853
         * channelMark : 1
         * sales : [{"sid":"1104","productName":"temp_product_name","name":"全部渠道","campaignStartDate":"2017-11-21","ticketEndDate":"2017-11-21","campaignType":"","channelInfo":"","reduceMoney":40,"goodMsg":"活动配置商品描述1","showKey":"88171411232332","display":"","ticketStartDate":"2017-11-21","ticketEndDate":"2017-12-31","prefix":"暖洋袭人","needPoint":20,"daogouNumber":"","memberInfo":"","counterId":61604,"maxReduceMoney":"0","isOverlying":"0","channelMap":{"0":"可叠加优惠","1":"可叠加优惠","16":"可叠加优惠","26":"可叠加优惠","27":"可叠加优惠"},"campaignSid":"1711140000000173","useCount":""}]
         * pormotionprice : 20
         */


        private String detailSid;
        private String name;
        private String supplySid;
        private String shopSid;
        private String categorySid;
        private String category;
        private String brandSid;
        private String brand;
        private String sizeName;
        /**
         * Stock count as text, 39 in the sample; it must be parsed before comparing or doing
         * arithmetic.
         */
        private String qty;
        private String expressType;
        /**
         * Price as decimal text such as 399.00; keeping it a String keeps both decimals exactly as
         * sent, and callers parse it to compute.
         */
        private String currentPrice;
        /**
         * Price before any reduction, also text; in the sample both it and currentPrice are
         * 399.00.
         */
        private String originalPrice;
        /**
         * Holds an id-like number in the sample, 1709220000000487, rather than a path.
         */
        private String pic;
        private String erpCategorySid;
        private String erpBrandSid;
        private String colorName;
        private String stockTypeSid;
        private String cartType;
        private String sku;
        /**
         * 1853 in the sample; as an int it reads as 0 when the key is absent, unlike the String
         * fields, which stay null.
         */
        private int sid;
        /**
         * 1 in the sample; like sid it falls back to 0 when the key is absent.
         */
        private int channelMark;
        /**
         * The sample carries daogouNumber only inside sales entries, so at product level it stays
         * null unless the JSON sends it.
         */
        private String daogouNumber;

        /**
         * Returns the product's int id, 1853 in the sample.
         */
        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        /**
         * Promotions for this product, each a SalesBeanX; null when the key is absent and empty
         * when sent as an empty array.
         */
        private List<SalesBeanX> sales;

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getShopSid() {
            return shopSid;
        }

        public void setShopSid(String shopSid) {
            this.shopSid = shopSid;
        }

        public String getBrandSid() {
            return brandSid;
        }

        public void setBrandSid(String brandSid) {
            this.brandSid = brandSid;
        }

        public String getErpCategorySid() {
            return erpCategorySid;
        }

        public void setErpCategorySid(String erpCategorySid) {
            this.erpCategorySid = erpCategorySid;
        }

        public String getErpBrandSid() {
            return erpBrandSid;
        }

        public void setErpBrandSid(String erpBrandSid) {
            this.erpBrandSid = erpBrandSid;
        }

        public String getSizeName() {
            return sizeName;
        }

        public void setSizeName(String sizeName) {
            this.sizeName = sizeName;
        }

        /**
         * Returns the count as text; Integer.parseInt on it throws NumberFormatException if the
         * text is empty or not a number.
         */
        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        /**
         * Returns the price text unchanged, for example 399.00.
         */
        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getExpressType() {
            return expressType;
        }

        public void setExpressType(String expressType) {
            this.expressType = expressType;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getDetailSid() {
            return detailSid;
        }

        public void setDetailSid(String detailSid) {
            this.detailSid = detailSid;
        }

        public String getCategorySid() {
            return categorySid;
        }

        public void setCategorySid(String categorySid) {
            this.categorySid = categorySid;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getCartType() {
            return cartType;
        }

        public void setCartType(String cartType) {
            this.cartType = cartType;
        }

        public String getDaogouNumber() {
            return daogouNumber;
        }

        public void setDaogouNumber(String daogouNumber) {
            this.daogouNumber = daogouNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSupplySid() {
            return supplySid;
        }

        public void setSupplySid(String supplySid) {
            this.supplySid = supplySid;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getStockTypeSid() {
            return stockTypeSid;
        }

        public void setStockTypeSid(String stockTypeSid) {
            this.stockTypeSid = stockTypeSid;
        }

        public int getChannelMark() {
            return channelMark;
        }

        public void setChannelMark(int channelMark) {
            this.channelMark = channelMark;
        }

        /**
         * Returns the stored list reference, so a null check is needed before looping over it.
         */
        public List<SalesBeanX> getSales() {
            return sales;
        }

        public void setSales(List<SalesBeanX> sales) {
            this.sales = sales;
        }

        /**
         * One promotion tied to a product: its dates, reduction, points needed and channel map.
         * Numbers quoted in the JSON, such as sid "1104", are read into the int fields, since Gson
         * accepts numeric strings for number types.
         */
        public static class SalesBeanX {
            /**
             * sid : 1104
             * productName : temp_product_name
             * name : 全部渠道
             * campaignStartDate : 2017-11-21
             * ticketEndDate : 2017-11-21
             * campaignType :
             * channelInfo :
             * reduceMoney : 40
             * goodMsg : 活动配置商品描述1
             * showKey : 88171411232332
             * display :
             * ticketStartDate : 2017-11-21
             * ticketEndDate : 2017-12-31
             * prefix : 暖洋袭人
             * needPoint : 20
             * daogouNumber :
             * memberInfo :
             * counterId : 61604
             * maxReduceMoney : 0
             * isOverlying : 0
             * channelMap : {"0":"可叠加优惠","1":"可叠加优惠","16":"可叠加优惠","26":"可叠加优惠","27":"可叠加优惠"}
             * campaignSid : 1711140000000173
             * useCount :
             */

            private int sid;
            private String productName;
            private String name;
            private String campaignStartDate;
            /**
             * The sample has no campaignEndDate key, so this stays null unless the JSON sends one.
             */
            private String campaignEndDate;
            private String ticketEndDate;
            private String channelInfo;
            /**
             * A double, 40 in the sample, so a value such as 40.5 keeps its fraction, while
             * maxReduceMoney below is an int.
             */
            private double reduceMoney;
            private String goodMsg;
            private String display;
            private String ticketStartDate;
            private String prefix;
            /**
             * 20 in the sample; as an int it is 0 when the key is absent.
             */
            private int needPoint;
            private int counterId;
            /**
             * Arrives as the string "0" in the sample and is read into this int as 0.
             */
            private int maxReduceMoney;
            /**
             * Comes as the string "0" in the sample and is held as an int flag.
             */
            private int isOverlying;
            /**
             * channelMap is an object keyed by channel numbers; only the keys ChannelMapBeanXX
             * declares are kept.
             */
            private ChannelMapBeanXX channelMap;
            /**
             * campaignSid is a long, since the sample value 1711140000000173 exceeds the int range.
             */
            private long campaignSid;
            private int campaignType;
            private int goodsMoneyMin;//最低满足金额
            private String memberInfo;
            private int useCount;

            public int getMaxReduceMoney() {
                return maxReduceMoney;
            }

            public void setMaxReduceMoney(int maxReduceMoney) {
                this.maxReduceMoney = maxReduceMoney;
            }

            /**
             * Returns the promotion id, 1104 in the sample, read from a quoted string into an int.
             */
            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getChannelInfo() {
                return channelInfo;
            }

            public void setChannelInfo(String channelInfo) {
                this.channelInfo = channelInfo;
            }

            public int getCampaignType() {
                return campaignType;
            }

            public void setCampaignType(int campaignType) {
                this.campaignType = campaignType;
            }

            public String getCampaignEndDate() {
                return campaignEndDate;
            }

            public void setCampaignEndDate(String campaignEndDate) {
                this.campaignEndDate = campaignEndDate;
            }

            public String getMemberInfo() {
                return memberInfo;
            }

            public void setMemberInfo(String memberInfo) {
                this.memberInfo = memberInfo;
            }

            public int getUseCount() {
                return useCount;
            }

            public void setUseCount(int useCount) {
                this.useCount = useCount;
            }

            /**
             * Returns 20 for the sample entry, or 0 when the JSON gives no needPoint.
             */
            public int getNeedPoint() {
                return needPoint;
            }

            public void setNeedPoint(int needPoint) {
                this.needPoint = needPoint;
            }

            /**
             * Returns the long campaign id, 1711140000000173 in the sample.
             */
            public long getCampaignSid() {
                return campaignSid;
            }

            public void setCampaignSid(long campaignSid) {
                this.campaignSid = campaignSid;
            }

            public ChannelMapBeanXX getChannelMap() {
                return channelMap;
            }

            public void setChannelMap(ChannelMapBeanXX channelMap) {
                this.channelMap = channelMap;
            }

            public int getCounterId() {
                return counterId;
            }

            public void setCounterId(int counterId) {
                this.counterId = counterId;
            }

            /**
             * Returns the double as read; for the sample, 40.0.
             */
            public double getReduceMoney() {
                return reduceMoney;
            }

            public void setReduceMoney(double reduceMoney) {
                this.reduceMoney = reduceMoney;
            }

            public String getGoodMsg() {
                return goodMsg;
            }

            public void setGoodMsg(String goodMsg) {
                this.goodMsg = goodMsg;
            }

            /**
             * Returns 0 for the sample, whose isOverlying is the string "0".
             */
            public int getIsOverlying() {
                return isOverlying;
            }

            public void setIsOverlying(int isOverlying) {
                this.isOverlying = isOverlying;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCampaignStartDate() {
                return campaignStartDate;
            }

            public void setCampaignStartDate(String campaignStartDate) {
                this.campaignStartDate = campaignStartDate;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getTicketStartDate() {
                return ticketStartDate;
            }

            public void setTicketStartDate(String ticketStartDate) {
                this.ticketStartDate = ticketStartDate;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getTicketEndDate() {
                return ticketEndDate;
            }

            public void setTicketEndDate(String ticketEndDate) {
                this.ticketEndDate = ticketEndDate;
            }

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }


            /**
             * Returns 0 when the JSON lacks this key, since int fields start at zero.
             */
            public int getGoodsMoneyMin() {
                return goodsMoneyMin;
            }

            public void setGoodsMoneyMin(int goodsMoneyMin) {
                this.goodsMoneyMin = goodsMoneyMin;
            }

            /**
             * Maps the JSON object channelMap, whose keys are numbers and so cannot be Java field
             * names; each key is bound to a field through SerializedName. Only the keys 0, 1, 16,
             * 26 and 27 are kept: Gson skips any other key, and a missing one leaves its field
             * null.
             */
            public static class ChannelMapBeanXX {
                /**
                 * 0 : 可叠加优惠
                 * 1 : 可叠加优惠
                 * 16 : 可叠加优惠
                 * 26 : 可叠加优惠
                 * 27 : 可叠加优惠
                 */

                @SerializedName("0")
                private String channel0;
                /**
                 * Each annotation names the JSON key read into the field below it; renaming the
                 * Java field leaves reading unchanged, while editing the string changes which key
                 * fills the field.
                 */
                @SerializedName("1")
                private String channel1;
                @SerializedName("16")
                private String channel16;
                @SerializedName("26")
                private String channel26;
                @SerializedName("27")
                private String channel27;

                /**
                 * Returns the label under key "0", 可叠加优惠 in the sample, or null when that key is
                 * absent.
                 */
                public String getChannel0() {
                    return channel0;
                }

                public void setChannel0(String channel0) {
                    this.channel0 = channel0;
                }

                public String getChannel1() {
                    return channel1;
                }

                public void setChannel1(String channel1) {
                    this.channel1 = channel1;
                }

                /**
                 * Returns the label under key "16", or null when the JSON lacks it.
                 */
                public String getChannel16() {
                    return channel16;
                }

                public void setChannel16(String channel16) {
                    this.channel16 = channel16;
                }

                public String getChannel26() {
                    return channel26;
                }

                public void setChannel26(String channel26) {
                    this.channel26 = channel26;
                }

                public String getChannel27() {
                    return channel27;
                }

                public void setChannel27(String channel27) {
                    this.channel27 = channel27;
                }
            }
        }
    }

}
