/*
 * Feeds a popup list with the names of HomeStyleEntity items, one TextView per row with a divider
 * below it. Rows are recycled through a HomeStyleViewHolder kept in the view's tag. A tap on a
 * name calls the ItemClickListener given to setItemClickListener with the view, the position and
 * the name.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import java.util.List;

public class HomeStyleAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Stored by reference. getCount reads size() on each call, so changes appear after
     * notifyDataSetChanged.
     */
    private final List<HomeStyleEntity> homeStyles;
    private ItemClickListener itemClickListener;

    public HomeStyleAdapter (Context context, List<HomeStyleEntity> homeStyles) {
        this.context = context;
        this.homeStyles = homeStyles;
    }

    @Override
    public int getCount() {
        return homeStyles.size();
    }

    @Override
    public Object getItem(int i) {
        return homeStyles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        HomeStyleViewHolder holder;
        // A recycled row reuses the holder from its tag. A new row is inflated without a parent
        // and gets its holder attached.
        if (view != null) {
            holder = (HomeStyleViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_popup_home_style, null);
            holder = new HomeStyleViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_item_home_style);
            holder.dividerView = view.findViewById(R.id.divider_home_style);
            view.setTag(holder);
        }
        // Only the last row hides its divider; with 4 items, position 3 does. Both branches set
        // visibility because a recycled view may carry the other state. INVISIBLE keeps the
        // divider's space.
        if (position == homeStyles.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        final String name = homeStyles.get(position).getName();
        holder.nameView.setText(name);
        // The listener is replaced on every bind so a recycled row reports its current position
        // and name.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position, name);
            }
        });
        return view;
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class HomeStyleViewHolder {
        TextView nameView;
        View dividerView;
    }
}
