/*
 * Binds one product entry: picture, name, current price, and a struck-through original price when
 * a discount applies. A discount counts when offValue is non-empty and neither "1" nor "0". In
 * that case a 【n折】 label is also placed before the name, where n is offValue times ten with
 * trailing zeros removed by trimZeros. Clicks on the collect icon go to the ItemClickListener with
 * the row's position and entity.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import util.NumberUtils;

public class GoodsCollectViewHolder extends BaseViewHolder {

    private final Context context;
    RelativeLayout itemRoot;
    ImageView picView;
    TextView nameView;
    TextView priceView;
    TextView stateView;
    ImageView collectView;
    TextView moneyUnitView;
    TextView originalPriceView;
    TextView originalUnitView;
    @Override
    public void setData(Object data) {
        bindEntity((GoodsCollectEntity) data);
    }

    public GoodsCollectViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_goodscollect);
        this.context = context;
        itemRoot = $(R.id.item_root);
        picView = $(R.id.iv_item_pic);
        nameView = $(R.id.tv_goodsname);
        priceView = $(R.id.tv_goods_price);
        stateView = $(R.id.tv_goods_state);
        collectView = $(R.id.iv_goods_collect);
        moneyUnitView= $(R.id.tv_money_umit);
        originalPriceView = $(R.id.tv_goods_originalPrice);
        originalUnitView= $(R.id.tv_originalPrice_umit);
    }

    public void bindEntity(final GoodsCollectEntity entity) {
        super.setData(entity);

        // picUrl is passed to Glide as is, with a color placeholder and a cross-fade, and no base
        // path is added.
        Glide.with(context)
                .load(entity.picUrl)
                .crossFade().centerCrop().placeholder(R.color.placehold_color).into(picView);
        if (!TextUtils.isEmpty(entity.originalPrice)) {
            // The original price appears only together with a discount. Otherwise the price is
            // blanked and its unit is hidden.
            if (!TextUtils.isEmpty(entity.offValue)&&!"1".equals(entity.offValue)&&!"0".equals(entity.offValue)) {
                originalPriceView.setText(entity.originalPrice);
                // setFlags replaces every paint flag with strike-through plus anti-aliasing
                // instead of adding these two to the existing flags.
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalUnitView.setVisibility(View.VISIBLE);
                originalUnitView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else{
                originalPriceView.setText("");
                originalUnitView.setVisibility(View.GONE);
            }
        }else{
            originalPriceView.setText("");
            originalUnitView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.productName)) {
            if (!TextUtils.isEmpty(entity.offValue)&&!"1".equals(entity.offValue)&&!"0".equals(entity.offValue)) {
                // For example, offValue "0.85" gives 8.5 and the label 【8.5折】, and "0.8" gives
                // 8.0, which trimZeros turns into 【8折】 if format returns "8.0". A non-numeric
                // offValue makes Double.valueOf throw NumberFormatException.
                String resultNum = NumberUtils.format(Double.valueOf(entity.offValue)*10, "0.0");
                nameView.setText("【"+ trimZeros(resultNum) +"折】"+ entity.productName);
            }else{
                nameView.setText(entity.productName);
            }
        } else {
            nameView.setText("");
        }
        // The money unit is shown only when there is a promotion price.
        if (!TextUtils.isEmpty(entity.promotionPrice)){
            priceView.setText(entity.promotionPrice);
            moneyUnitView.setVisibility(View.VISIBLE);
        }else{
            priceView.setText("");
            moneyUnitView.setVisibility(View.GONE);
        }
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,getDataPosition(),entity);
            }
        });
    }
    /**
     * Acts only on strings whose dot comes after the first character. "8.50" becomes "8.5" and
     * "8.00" becomes "8", while "10" stays "10" because it has no dot to trim back to.
     */
    public static String trimZeros(String number) {
        if(number.indexOf(".") > 0) {
            // Because $ anchors the match, the lazy 0+? still takes every trailing zero.
            number = number.replaceAll("0+?$", "");// 去掉后面无用的零
            number = number.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
        }
        return number;
    }

    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener){
        this.listener=listener;
    }

}
