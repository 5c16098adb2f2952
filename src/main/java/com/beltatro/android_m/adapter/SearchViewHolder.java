/*
 * Holds one search result row and shows a product's name, current price, picture and, when it is
 * discounted, the discount and a struck-through original price. setData casts the item and
 * forwards it to bindProduct. The name is first set plainly and then replaced with a
 * discount-prefixed version only on the discounted path.
 */
package com.beltatro.android_m.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideImages;
import util.NumberUtils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class SearchViewHolder extends BaseViewHolder {

    private TextView nameView;
    private TextView originPriceView;
    private TextView discountView;
    private TextView priceView;
    private ImageView picView;
    private ImageView recommendView;
    private View originPriceLayout;
    private View discountLayout;

    @Override
    public void setData(Object o) {
        bindProduct((SearchProductEntity) o);
    }
    public SearchViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_result);
        nameView = $(R.id.iv_result_good_name);
        originPriceView = $(R.id.tv_result_good_origin_price);
        discountView = $(R.id.tv_result_good_discount);
        priceView = $(R.id.iv_result_good_price);
        picView = $(R.id.iv_result_pic);
        recommendView = $(R.id.iv_result_recommend);
        originPriceLayout = $(R.id.ll_result_good_origin_price);
        discountLayout = $(R.id.ll_result_good_discount);
        // The strike-through flag is set once here, because the paint belongs to the view and
        // keeps it across binds.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
    public void bindProduct(SearchProductEntity entity) {
        nameView.setText(entity.getProductName());
        priceView.setText(entity.getCuPrice());
        GlideImages.loadUrl(getContext(), picView, "http://cdn.mall.example/images", entity.getProPictDir(), entity.getProPictName(), R.mipmap.placehold);
        // offValue is treated as a fraction scaled to a 0–10 figure; for example, 0.85 gives 8.5.
        double discount = entity.getOffValue() * 10;
        // A value of 0 or 10 counts as no discount. The discount area becomes INVISIBLE, so it
        // keeps its space, and the original price area is GONE.
        if (discount == 0 || discount == 10) {
            discountLayout.setVisibility(View.INVISIBLE);
            originPriceLayout.setVisibility(View.GONE);
        } else {
            double originalPrice = entity.getOriginalPrice();
            // A non-positive original price hides its area instead of showing a meaningless zero.
            if (originalPrice > 0) {
                originPriceLayout.setVisibility(View.VISIBLE);
                originPriceView.setText(NumberUtils.formatPrice(originalPrice));
            }else {
                originPriceLayout.setVisibility(View.GONE);
            }
            // The "0.0" pattern keeps one decimal place, so 8.5 becomes "8.5" and 7 becomes "7.0".
            // The formatted value then goes into the R.string.xdis text in front of the name.
            String s = NumberUtils.format(discount, "0.0");
            // 拼接discount 和商品名
            nameView.setText(ResourceUtils.getStringFormatted(R.string.xdis, s) + entity.getProductName());
        }
    }
}
