/*
 * Shows the pictures of one product colour, each loaded with Glide from a fixed base prefix joined
 * with the picture's directory and file name. Rows are display only, with no click handling.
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

public class GuideSingleProductColorImgAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proPics;
    public GuideSingleProductColorImgAdapter(Context context,List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> proPics) {
        this.context = context;
        this.proPics = proPics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager supplies the item's layout params.
        View view = View.inflate(context,R.layout.adapter_guide_singleproduct_colorimg,null);
        ColorImgViewHolder colorViewHolder = new ColorImgViewHolder(view);
        return colorViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorImgViewHolder colorImgViewHolder = (ColorImgViewHolder) holder;
        // The parts are joined with no separators added, so directory "/c/" and name "1.jpg" give
        // the prefix followed by "/c/1.jpg".
        Glide.with(context).load("http://images.store.example/images"+proPics.get(position).getProPictDir()+proPics.get(position).getProPictName()).into(colorImgViewHolder.colorImage);
    }

    @Override
    public int getItemCount() {
        // One row per picture; an empty list shows nothing.
        return proPics.size();
    }


    class ColorImgViewHolder extends RecyclerView.ViewHolder {
        private final ImageView colorImage;

        public ColorImgViewHolder(View itemView) {
            super(itemView);
            colorImage = (ImageView) itemView.findViewById(R.id.guidesingleproduct_buy_colorimg);
        }
    }
}
