/*
 * Lists Mall shop names in a popup, using the same row layout and view ids as the home-style list.
 * Rows are recycled through a holder stored in the view tag, the last row hides its divider, and a
 * tap passes the view, position and shop name to the ItemClickListener given to
 * setItemClickListener.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import java.util.List;

public class MallNameAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Stored by reference and read on each getCount and getView.
     */
    private final List<Mall> malls;
    private ItemClickListener itemClickListener;

    public MallNameAdapter(Context context, List<Mall> malls) {
        this.context = context;
        this.malls = malls;
    }

    @Override
    public int getCount() {
        return malls.size();
    }

    @Override
    public Object getItem(int i) {
        return malls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MallNameViewHolder holder;
        if (view != null) {
            holder = (MallNameViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_popup_home_style, null);
            holder = new MallNameViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_item_home_style);
            holder.dividerView = view.findViewById(R.id.divider_home_style);
            view.setTag(holder);
        }
        // With 3 malls, only position 2 hides its divider. Both branches run on every bind so a
        // recycled row drops the state of its previous position.
        if (position == malls.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        final String name = malls.get(position).getShopName();
        holder.nameView.setText(name);
        // Set on every bind so the captured position and name match the row now shown.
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

    static class MallNameViewHolder {
        TextView nameView;
        View dividerView;
    }
}
