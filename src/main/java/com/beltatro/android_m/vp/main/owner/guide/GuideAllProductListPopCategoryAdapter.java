/*
 * Lists category names, marking the selected row with red text and one background image and every
 * other row with gray text and another. Clicks from each row go to this adapter. It reads the
 * position bound into the view tag and hands it to PopCategoryClickListener. The caller owns the
 * selection: it calls setSelectedPosition, which stores the index and redraws every row.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;

import java.util.ArrayList;

public class GuideAllProductListPopCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<String> categories;
    /**
     * -1 means no row is selected. Any index outside 0 to size-1 has the same effect, since no
     * position equals it.
     */
    private int selectedPosition = -1;

    public GuideAllProductListPopCategoryAdapter(Context context, ArrayList<String> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.adapter_guide_allproductlist_popcategory, null);
        PopCategoryViewHolder categoryViewHolder = new PopCategoryViewHolder(view);
        view.setOnClickListener(this);
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopCategoryViewHolder categoryViewHolder = (PopCategoryViewHolder) holder;
        // Rewritten on every bind, so a recycled view reports the position it now shows.
        holder.itemView.setTag(position);
        categoryViewHolder.text.setText(categories.get(position));
        // Text colour and background are always set together in both branches, so a reused view
        // loses the look of the row it showed before.
        if (selectedPosition == position) {
            categoryViewHolder.text.setTextColor(Color.RED);
            categoryViewHolder.container.setBackgroundResource(R.mipmap.guideallproductlist_categoryselect);
        } else {
            categoryViewHolder.text.setTextColor(Color.GRAY);
            categoryViewHolder.container.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            listener.onItemClick(v, position);
        }
    }

    class PopCategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        private final LinearLayout container;

        public PopCategoryViewHolder(View itemView) {
            super(itemView);
            // Both lookups expect these ids in adapter_guide_allproductlist_popcategory; the
            // holder keeps the results for every later bind.
            container = (LinearLayout) itemView.findViewById(R.id.allproductlist_adapter_popcategory_lin);
            text = (TextView) itemView.findViewById(R.id.allproductlist_adapter_popcategory_text);
        }
    }

    private PopCategoryClickListener listener;

    interface PopCategoryClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(PopCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redraws all rows, so only the row equal to position shows the selected look. Going from
        // 0 to 3, row 0 reverts and row 3 is highlighted.
        notifyDataSetChanged();
    }
}
