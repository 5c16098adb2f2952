/*
 * RecyclerView adapter that shows each BrandAndCategoryBean as one TextView row. Each row shows
 * the brand name or the category name, depending on mode. One-character entries are drawn in
 * header colors. Tapping a row that has a brand or category sid highlights it and passes the bean
 * to OnBrandSelectedListener. The adapter's onCreateViewHolder and onBindViewHolder delegate to
 * typed helper methods. The bind step and the click handler share selectedPosition, which decides
 * which single row keeps the highlight.
 */
package com.beltatro.android_m.vp.main.owner.publishshare.views.slideview;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandAndCategoryBean;

import java.util.List;

public class FilterRecycleViewAdapter extends RecyclerView.Adapter {

    private List<BrandAndCategoryBean> brands;
    private Activity activity;
    /**
     * A value of 1 selects brandName for display; any other value selects categoryName.
     */
    private final int mode;
    /**
     * Holds -1 until the first qualifying tap, meaning no row is selected.
     */
    private int selectedPosition = -1;
    private OnBrandSelectedListener brandListener;
    private int spareInt;

    public void setBrandListener(OnBrandSelectedListener listener) {
        this.brandListener = listener;
    }


    public FilterRecycleViewAdapter(List<BrandAndCategoryBean> brands, Activity activity, int mode) {
        this.brands = brands;
        this.activity = activity;
        this.mode = mode;
    }


    @NonNull
    public BrandViewHolder createBrandViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_brands, null, false);
        return new BrandViewHolder(view);
    }

    public void bindBrandViewHolder(@NonNull BrandViewHolder holder, final int position) {

        // Holders are recycled, so gravity, colors and background are set on every bind rather
        // than inherited from the previous row.
        holder.nameText.setGravity(Gravity.LEFT);

        String contentStr;
        if (mode == 1) {
            contentStr = brands.get(position).brandName;
        } else {
            contentStr = brands.get(position).categoryName;
        }
        Log.e("ldd", contentStr + "=============" + brands.get(position).brandName);
        holder.nameText.setText(contentStr);
        holder.nameText.setTag(position);
        // 单个大写字母为分组标题，使用不同的背景和文字颜色
        if (contentStr.length() != 1) {
            if ((contentStr.hashCode() < 91 && contentStr.hashCode() > 64) == false) {
                holder.nameText.setBackgroundResource(R.color.FFFFFF);
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.color333333));
            } else {
                holder.nameText.setBackgroundResource(R.color.fff4f4f4);
                holder.nameText.setTextColor(activity.getResources().getColor(R.color.F04E23));
            }
        } else {
            holder.nameText.setBackgroundResource(R.color.fff4f4f4);
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.F04E23));
        }
        // Runs after the base colors so the highlight overrides them. Rows with neither a brand
        // sid nor a category sid are never highlighted, even when they sit at selectedPosition.
        if (position == selectedPosition && (brands.get(position).getBrandSid() != null || brands.get(position).getCategorySid() != null)) {
            holder.nameText.setBackgroundResource(R.color.fdfde9);
        }
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected row does nothing. Otherwise the old row is rebound
                // to drop its highlight, and the tapped view is painted directly. position is the
                // value captured when this row was bound.
                if (selectedPosition != position) {
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    if (brands.get(selectedPosition).getBrandSid() != null || brands.get(selectedPosition).getCategorySid() != null) {
                        view.setBackgroundResource(R.color.fdfde9);
                        if (brandListener != null) {
                            brandListener.onBrandSelected(brands.get(selectedPosition));
                        }
                    }
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public interface OnBrandSelectedListener {
        void onBrandSelected(BrandAndCategoryBean brand);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBrandViewHolder((BrandViewHolder) holder, position);
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_brand_tv);

        }
    }
}
