/*
 * Binds one previously bought item: its picture, its name, and its retail price with a currency
 * unit. How the picture is loaded depends on picUrl. A URL already on the image host is loaded as
 * is. Any other value is combined with the host's base path and proPictName. An empty picUrl shows
 * the placeholder resource and loads nothing.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class GoodsBuyHistoryViewHolder extends BaseViewHolder {

    private final Context context;
    private ImageView picView;
    private TextView nameView;
    private TextView priceView;

    @Override
    public void setData(Object data) {
        bindEntity((ItemBuyGoodsEntity) data);
    }

    public GoodsBuyHistoryViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_goods_buy_history);
        this.context = context;
        picView = $(R.id.item_goods_pic);
        nameView = $(R.id.item_goods_name);
        priceView = $(R.id.item_goods_price);
    }

    public void bindEntity(final ItemBuyGoodsEntity entity) {
        super.setData(entity);
        if (!TextUtils.isEmpty(entity.picUrl)) {
            // For example, a picUrl already on the image host goes straight to
            // loadWithPlaceholder. A relative path also needs proPictName; without it an empty URL
            // is passed together with the placeholder.
            if (entity.picUrl.contains("http://images.store.example")){
                GlideImages.loadWithPlaceholder(context,picView,entity.picUrl, R.mipmap.placehold);
            }else {
                if (!TextUtils.isEmpty(entity.proPictName))
                    GlideImages.loadUrl(context, picView, "http://images.store.example/images",entity.picUrl,entity.proPictName, R.mipmap.placehold);
                else
                    GlideImages.loadWithPlaceholder(context,picView,"", R.mipmap.placehold);
            }
        }else {
            // Setting the placeholder directly also replaces any image a recycled holder was still
            // showing.
            picView.setImageResource(R.mipmap.placehold);
        }
        if (!TextUtils.isEmpty(entity.goodsName)) {
            nameView.setText(entity.goodsName);
        } else {
            nameView.setText("");
        }
        if (!TextUtils.isEmpty(entity.retailPrice)) {
            // Prefixes the money_unit string, so a retailPrice of "99" becomes that unit followed
            // by 99. An empty price blanks the view.
            priceView.setText(ResourceUtils.getString(R.string.money_unit) + entity.retailPrice);
        } else {
            priceView.setText("");
        }
    }

}
