/*
 * Plain public-field record of one goods item; every value, the price included, is a String.
 */
package com.beltatro.android_m.entity;

import com.baoyz.pg.Parcelable;

@Parcelable
public class ItemBuyGoodsEntity {

    public String retailPrice;
    public String merchantNo;
    public String goodsName;
    public String goodsNo;
    public String proPictName;
    public String picUrl;
    public String refGoodpicUrl; //商品可选图片地址
    public String mSharedCode;
}
