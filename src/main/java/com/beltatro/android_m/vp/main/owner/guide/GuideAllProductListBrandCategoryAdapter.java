/*
 * Shows a row of brand pictures, one image per entry of the given list, and reports taps by list
 * position. The adapter itself is the click listener of every item view. onBindViewHolder stores
 * the bound position in the view's tag, and onClick reads it back and passes it, with the view, to
 * the registered OnBrandCategoryClickListener. The constructor keeps the caller's list reference,
 * so changes to that list appear only after the caller notifies the adapter.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;

import java.util.List;

public class GuideAllProductListBrandCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandPictures;

    public GuideAllProductListBrandCategoryAdapter(Context context, List<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandPictures) {
        this.context = context;
        this.brandPictures = brandPictures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager supplies its own default layout params
        // for the item root.
        View view = View.inflate(context, R.layout.adapter_guide_allproductlist_brandcategory, null);
        BrandCategoryViewHolder categoryViewHolder = new BrandCategoryViewHolder(view);
        view.setOnClickListener(this);
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BrandCategoryViewHolder categoryViewHolder = (BrandCategoryViewHolder) holder;
        // A null address skips the load, leaving the image view as it was before this bind.
        if (brandPictures.get(position).getPictureAddress() != null)
            Glide.with(context).load(brandPictures.get(position).getPictureAddress()).into(categoryViewHolder.image);
        // Each bind rewrites the tag, so a recycled view reports the position it now shows rather
        // than an old one.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return brandPictures.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if (listener != null) {
            // The tag holds the boxed Integer set in onBindViewHolder, and the cast unboxes it.
            int position = (int) v.getTag();
            listener.onItemClick(v, position);
        }
    }

    class BrandCategoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public BrandCategoryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.allproductlist_adapter_brandcategory_img);
        }
    }

    private OnBrandCategoryClickListener listener;

    interface OnBrandCategoryClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnBrandCategoryClickListener listener) {
        this.listener = listener;
    }
}
