/*
 * Shows a list of product entries as rows of brand, title, current price, struck-through original
 * price, discount and first picture. The adapter itself is the click listener of every row:
 * onBindViewHolder stores the row's position in the view's tag, and onClick reads it back. It then
 * passes the position to the listener set through setItemClickListener, if one is set.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideAllProductListEntity;

import java.util.ArrayList;

/**
 * 全部商品列表adapter
 */

public class GuideAllProductListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private ArrayList<GuideAllProductListEntity.DataBean> dataList;

    /**
     * The list is kept by reference and getItemCount reads its size on every call, so it must be
     * non-null.
     */
    public GuideAllProductListAdapter(Context context, ArrayList<GuideAllProductListEntity.DataBean> data) {
        this.context = context;
        dataList = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.adapter_guide_allproductlist, null);
        // Set once per created view. The position comes from the tag, which is refreshed on every
        // bind, so recycled rows report their current position.
        view.setOnClickListener(this);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // Each entry must have a non-null commodity part and picture list, because both are read
        // without checks.
        viewHolder.brandTextView.setText(dataList.get(position).getCommoditList().getBrandName());
        viewHolder.titleTextView.setText(dataList.get(position).getCommoditList().getProductTitle());
        viewHolder.currentPriceTextView.setText(dataList.get(position).getCommoditList().getCurrentPrice());
        viewHolder.originPriceTextView.setText(dataList.get(position).getCommoditList().getOriginPrice());
        viewHolder.discountTextView.setText(dataList.get(position).getCommoditList().getOffValue());

        // Only the first picture is shown; an item with no pictures shows no image.
        if (dataList.get(position).getPictureList().isEmpty()) {
            // Loading null clears any picture that a recycled holder still shows.
            Glide.with(context).load((String) null).into(viewHolder.pictureView);
        } else {
            // The first picture's path is appended to a fixed image host prefix.
            Glide.with(context).load("http://images.shopin.net/images" + dataList.get(position).getPictureList().get(0).getBigPicture())
                    .into(viewHolder.pictureView);
        }
        // The strike-through flag is added to the existing paint flags.
        viewHolder.originPriceTextView.getPaint().setFlags(viewHolder.originPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间画线

        // Stored as a boxed Integer, which onClick unboxes.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before a listener is set are ignored.
        if (itemClickListener != null) {
            int position = (int) view.getTag();
            itemClickListener.onItemClick(position);
        }
    }


    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    interface ItemClickListener {
        void onItemClick(int position);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ImageView pictureView;
        private final ImageView pictureView2;
        private final TextView brandTextView;
        private final TextView titleTextView;
        private final TextView currentPriceTextView;
        private final TextView originPriceTextView;
        private final TextView discountTextView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.allproductlist_img); // 图片
            pictureView2 = (ImageView) itemView.findViewById(R.id.allproductlist_img2); // 图片
            brandTextView = (TextView) itemView.findViewById(R.id.allproductlist_text1); // 品牌
            titleTextView = (TextView) itemView.findViewById(R.id.allproductlist_text2); // title
            currentPriceTextView = (TextView) itemView.findViewById(R.id.allproductlist_text3); // 现价
            originPriceTextView = (TextView) itemView.findViewById(R.id.allproductlist_text4); // 原价
            discountTextView = (TextView) itemView.findViewById(R.id.allproductlist_text5); // 折扣
        }
    }

}
