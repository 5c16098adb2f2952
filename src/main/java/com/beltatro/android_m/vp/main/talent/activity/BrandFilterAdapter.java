package com.beltatro.android_m.vp.main.talent.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandAndCategoryBean;

import java.util.ArrayList;

/**
 * Grid of brand or category filter chips, capped at nine. When tapped, the last item in the data
 * list is reported to the listener.
 */
class BrandFilterAdapter extends RecyclerView.Adapter {
    ArrayList<BrandAndCategoryBean> items;
    Activity activity;
    String type;
    private OnFilterClickListener listener;
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilterViewHolder((FilterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent, viewType);
    }

    public BrandFilterAdapter(ArrayList<BrandAndCategoryBean> mEntities, Activity activity, String type) {
        this.items = mEntities;
        this.activity = activity;
        // "2" means categories; any other value shows brands.
        this.type = type; //传过来类型 判断是品牌还是分类
    }


    @Override
    public int getItemCount() {
        int itemCount;
        if (items != null) {
            //最多只显示9个
            itemCount = items.size() <= 9 ? items.size() : 9;
        } else {
            itemCount = 0;
        }
        return itemCount;
    }

    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_filter_brands_categorys, null, false);
        FilterViewHolder holder = new FilterViewHolder(itemView);
        return holder;
    }

    public void bindFilterViewHolder(final FilterViewHolder holder, final int position) {
        //初始化选中状态
        if (position == selectedPosition) {
            holder.label.setBackgroundResource(R.drawable.talent_title_selected_bg);
            holder.label.setTextColor(AppLike.getContext().getResources().getColor(R.color.FFFFFF));
        } else {
            holder.label.setBackgroundResource(R.drawable.talent_title_select_bg);
            holder.label.setTextColor(AppLike.getContext().getResources().getColor(R.color.color00000));
        }
        if (type.equals("2")) {
            holder.label.setText(items.get(position).getCategoryName());
            //如果是更多 则显示外边框
            if (items.get(position).getCategoryName().equals(AppLike.getContext().getResources().getString(R.string.more_category))) {
                holder.label.setBackgroundResource(R.drawable.item_size_bg);
                holder.label.setTextColor(AppLike.getContext().getResources().getColor(R.color.F04E23));
            }

        } else {
            holder.label.setText(items.get(position).getBrandName());
            //如果是更多 则显示外边框
            if (items.get(position).getBrandName().equals(AppLike.getContext().getResources().getString(R.string.more_brand))) {
                holder.label.setBackgroundResource(R.drawable.item_size_bg);
                holder.label.setTextColor(AppLike.getContext().getResources().getColor(R.color.F04E23));
            }
        }
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This refresh is triggered before selectedPosition changes, but the rebind only
                // happens on a later layout pass, so it still shows the new selection.
                notifyDataSetChanged();
                selectedPosition = position;
                //如果是最后一个 点击后通知监听器
                if (position == getItemCount() - 1) {
                    if (listener != null) {
                        listener.onFilterClick(v);
                    }
                }
            }
        });
    }

    //设置最后一项的点击监听
    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Resets to -1 so no chip is highlighted.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FilterViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.category_brands_tv);
        }
    }

    public interface OnFilterClickListener {
        void onFilterClick(View view);
    }
}
