/*
 * Lists category names as text rows, colouring the selected row red and the others gray, and
 * reports taps by position. The adapter is every row's click listener and passes the position
 * saved in the tag during bind to CategoryClickListener. A tap does not change the selection here.
 * The caller decides and calls setSelectedPosition, which redraws all rows.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;

import java.util.ArrayList;

public class GuideAllProductListCategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private ArrayList<String> categories;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public GuideAllProductListCategoryAdapter(Context context, ArrayList<String> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager applies default layout params to the row.
        View view = View.inflate(context, R.layout.adapter_guide_allproductlist_category, null);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
        view.setOnClickListener(this);
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.text.setText(categories.get(position));
        holder.itemView.setTag(position);
        // Both branches set a colour, so a recycled view never keeps the red of a row it showed
        // before.
        if (selectedPosition == position)
            categoryViewHolder.text.setTextColor(Color.RED);
        else
            categoryViewHolder.text.setTextColor(Color.GRAY);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position comes from the tag written at bind time, not from a lookup at click
            // time.
            int position = (int) v.getTag();
            listener.onItemClick(v, position);
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.allproductlist_adapter_category_text);
        }
    }

    private CategoryClickListener listener;

    interface CategoryClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every row is rebound, so the old selection turns gray and the new one red. Moving from 2
        // to 5 recolours both rows in one pass.
        notifyDataSetChanged();
    }
}
