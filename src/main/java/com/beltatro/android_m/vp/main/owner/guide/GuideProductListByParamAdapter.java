/*
 * Shows products and reports taps by list position. Each row has a brand name, a title, the
 * original price struck through, the current price, a discount value and the first product
 * picture. Text comes from each entry's getCommoditList() object. The picture URL is a fixed base
 * prefix followed directly by the first picture's big-picture path. The strike-through flag is
 * OR-ed in on every bind, which leaves the paint unchanged when a recycled row is bound again.
 * Clicks reach this adapter, which reads the position tag set in bind and passes the index to
 * ProductListClickListener.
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
import com.beltatro.android_m.entity.GuideProductListByParamEntity;

import java.util.ArrayList;

public class GuideProductListByParamAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public GuideProductListByParamAdapter(Context context, ArrayList<GuideProductListByParamEntity.DataBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager applies default layout params to the item
        // root.
        View view = View.inflate(context, R.layout.adapter_guide_productlist_byparam, null);
        ProductListViewHolder productListViewHolder = new ProductListViewHolder(view);
        view.setOnClickListener(this);
        return productListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductListViewHolder productListViewHolder = (ProductListViewHolder) holder;
        // The five text values of a row all come from the same nested object returned by
        // getCommoditList() for that position.
        productListViewHolder.brandName.setText(products.get(position).getCommoditList().getBrandName());
        productListViewHolder.productTitle.setText(products.get(position).getCommoditList().getProductTitle());
        productListViewHolder.originPrice.setText(products.get(position).getCommoditList().getOriginPrice());
        productListViewHolder.currentPrice.setText(products.get(position).getCommoditList().getCurrentPrice());
        productListViewHolder.offValue.setText(products.get(position).getCommoditList().getOffValue());
        // Only picture index 0 is used; an item with no pictures shows no image.
        if (products.get(position).getPictureList().isEmpty()) {
            // The cast selects Glide's String overload of load for the null model.
            Glide.with(context).load((String) null).into(productListViewHolder.image);
        } else {
            // The prefix and getBigPicture() are joined with no separator added, so a path
            // "/p/1.jpg" gives the prefix followed by "/p/1.jpg".
            Glide.with(context).load("http://images.store.example/images" + products.get(position).getPictureList().get(0).getBigPicture()).into(productListViewHolder.image);
        }
        // The strike-through flag is added to the existing paint flags, so anti-aliasing and
        // other flags are kept.
        productListViewHolder.originPrice.getPaint().setFlags(productListViewHolder.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The tag is the position used by onClick, so it is refreshed on each bind.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            // Only the index is passed; the listener resolves the product itself.
            listener.onItemClick(position);
        }
    }

    private Context context;
    /**
     * The constructor keeps the caller's list reference, so changes show only after the adapter is
     * notified.
     */
    private ArrayList<GuideProductListByParamEntity.DataBean> products;

    class ProductListViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView image2;
        private final TextView brandName;
        private final TextView productTitle;
        private final TextView originPrice;
        private final TextView currentPrice;
        private final TextView offValue;

        /**
         * Ids text1 to text5 map in order to brand, title, original price, current price and
         * discount.
         */
        public ProductListViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.productlistbyparam_img);
            image2 = (ImageView) itemView.findViewById(R.id.productlistbyparam_img2);
            brandName = (TextView) itemView.findViewById(R.id.productlistbyparam_text1);
            productTitle = (TextView) itemView.findViewById(R.id.productlistbyparam_text2);
            originPrice = (TextView) itemView.findViewById(R.id.productlistbyparam_text3);
            currentPrice = (TextView) itemView.findViewById(R.id.productlistbyparam_text4);
            offValue = (TextView) itemView.findViewById(R.id.productlistbyparam_text5);
        }
    }

    private ProductListClickListener listener;

    interface ProductListClickListener {
        void onItemClick(int postion);
    }

    public void setOnItemClickListener(ProductListClickListener listener) {
        this.listener = listener;
    }
}
