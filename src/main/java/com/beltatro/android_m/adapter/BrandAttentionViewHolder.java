/*
 * Binds one brand entry in a list: the brand name, the brand picture loaded from the image host
 * with a placeholder, and two click targets. The follow icon and the whole row both pass the
 * clicked view, the current data position and the entity to one ItemClickListener, so the receiver
 * tells the two apart by the view it gets.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

public class BrandAttentionViewHolder extends BaseViewHolder {

    private final Context context;
    ImageView picView;
    TextView nameView;
    TextView discountView;
    ImageView attentionView;
    private RelativeLayout itemParent;

    @Override
    public void setData(Object data) {
        bindEntity((BrandAttentionEntity) data);
    }

    /**
     * Inflates item_brandattention and looks up its child views once, so each bind only sets
     * values. The Context is kept for image loading.
     */
    public BrandAttentionViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_brandattention);
        this.context = context;
        itemParent = $(R.id.rl_item_brand_parent);
        picView = $(R.id.iv_item_brand_pic);
        nameView = $(R.id.tv_item_brand_name);
        discountView = $(R.id.tv_item_brand_discount);
        attentionView = $(R.id.iv_brand_attention);
    }

    public void bindEntity(final BrandAttentionEntity entity) {
        super.setData(entity);

        // An empty or null name sets empty text, so a recycled holder does not keep the previous
        // brand's name.
        if (!TextUtils.isEmpty(entity.brandName)) {
            nameView.setText(entity.brandName);
        } else {
            nameView.setText("");
        }
        // The listeners are rebuilt on each bind so they capture the current entity.
        // getDataPosition is read when the click happens, so it gives the row's position at that
        // moment.
        attentionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, getDataPosition(), entity);
            }
        });
        itemParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, getDataPosition(), entity);
            }
        });
        GlideImages.loadImage(context, picView, "http://images.store.example/images", entity.brandPictUrl, R
                .mipmap.placehold);
    }

    /**
     * A single listener serves both click targets. The adapter supplies it through
     * setItemClickListener.
     */
    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
