/*
 * Shows a product's pictures, building each URL the same way as the colour picture adapter: the
 * fixed base prefix, then the directory, then the file name. Glide loads each URL into the row's
 * image view. It takes the same picture list type but inflates a different item layout, and it has
 * no click handling.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideSingleProductEntity;

import java.util.List;

public class GuideSingleProductImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proPics;

    public GuideSingleProductImgAdapter(Context context, List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proPics) {
        this.context = context;
        this.proPics = proPics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager supplies default layout params.
        View view = View.inflate(context, R.layout.adapter_guide_singleproduct_img, null);
        ProductImgViewHolder productImgViewHolder = new ProductImgViewHolder(view);
        return productImgViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductImgViewHolder productImgViewHolder = (ProductImgViewHolder) holder;
        // Directory "/d/" and name "2.png" give the prefix followed by "/d/2.png". Glide starts a
        // new request for this image view each time the holder is rebound.
        Glide.with(context).load("http://images.store.example/images"+proPics.get(position).getProPictDir()+proPics.get(position).getProPictName()).into(productImgViewHolder.image);
    }

    @Override
    public int getItemCount() {
        // One row per picture; an empty list shows nothing.
        return proPics.size();
    }

    class ProductImgViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        public ProductImgViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.singleproduct_adapter_img);
        }
    }
}
