/*
 * Shows seasonal category tiles and reports taps by list position. Each tile has an image loaded
 * with Glide from the entry's picture address and the entry's category name. The adapter is the
 * click listener of every tile. It takes the position written to the tag at bind time and passes
 * it, with the view, to SeasonalCategoryClickListener.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;

import java.util.List;

public class GuideAllProductListSeasonalCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonalPictures;

    public GuideAllProductListSeasonalCategoryAdapter(Context context, List<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonalPictures) {
        this.context = context;
        this.seasonalPictures = seasonalPictures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view, so the item root takes default layout params from the
        // layout manager.
        View view = View.inflate(context, R.layout.adapter_guide_allproductlist_seasonalcategory, null);
        SeasonalCategoryViewHolder categoryViewHolder = new SeasonalCategoryViewHolder(view);
        view.setOnClickListener(this);
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeasonalCategoryViewHolder categoryViewHolder = (SeasonalCategoryViewHolder) holder;
        // Glide loads asynchronously into this image view; rebinding the holder for another row
        // starts a new request for that view.
        Glide.with(context).load(seasonalPictures.get(position).getPictureAddress()).into(categoryViewHolder.image);
        categoryViewHolder.text.setText(seasonalPictures.get(position).getCategoryName());
        // The tag is the only link from a clicked view back to its row, so it is written on every
        // bind.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return seasonalPictures.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps do nothing.
        if (listener != null) {
            int position = (int) v.getTag();
            listener.onItemClick(v, position);
        }
    }

    class SeasonalCategoryViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView text;

        public SeasonalCategoryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.allproductlist_adapter_seasonalcategory_img);
            text = (TextView) itemView.findViewById(R.id.allproductlist_adapter_seasonalcategory_text);
        }
    }

    private SeasonalCategoryClickListener listener;

    interface SeasonalCategoryClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(SeasonalCategoryClickListener listener) {
        // Replaces any earlier listener; passing null switches click handling off.
        this.listener = listener;
    }
}
