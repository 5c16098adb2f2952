/*
 * Shows delivery-method labels as tiles, and only some of them are drawn as choosable. A label is
 * choosable when it equals specialLabel or the fixed default text. Choosable labels get black
 * text, with the selected variant when at selectedPosition. Every other label is drawn gray on the
 * noexit background. Each row is tagged with its position, and clicks on every row, grayed ones
 * included, are forwarded to the DmItemClickListener. The listener must decide whether to accept
 * the click and then call setSelectedPosition.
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

public class GuideSingleProductPopDmAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Held by reference; label order here is the row order.
     */
    private ArrayList<String> items;
    private Context context;
    /**
     * Starts at 0. The highlight only appears if row 0 is a choosable label.
     */
    private int selectedPosition = 0;
    private DmItemClickListener itemClickListener;
    /**
     * Defaults to the same text that onBindViewHolder also checks literally. Changing it adds a
     * second choosable label while the default text stays choosable.
     */
    private String specialLabel = "送货上门";

    public GuideSingleProductPopDmAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adapterView = View.inflate(context, R.layout.adapter_guide_singleproduct_popdm, null);
        adapterView.setOnClickListener(this);
        return new DmViewHolder(adapterView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DmViewHolder dmViewHolder = (DmViewHolder) holder;
        // Set on every bind because holders are reused; onClick reads it back as the row index.
        holder.itemView.setTag(position);
        dmViewHolder.text.setText(items.get(position));

        //处理如果是送货上门字样标识   字体黑色     并可以选择
        if (items.get(position).equals(specialLabel) || items.get(position).equals("送货上门")) {
            dmViewHolder.layout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
            dmViewHolder.text.setTextColor(Color.BLACK);

            //处理选中的状态
            if (selectedPosition == position) {
                dmViewHolder.layout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_sureexit);
                dmViewHolder.text.setTextColor(Color.WHITE);
            } else {
                dmViewHolder.layout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
                dmViewHolder.text.setTextColor(Color.BLACK);
            }
        } else {
            // Grayed rows ignore selectedPosition entirely.
            dmViewHolder.layout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_noexit);
            dmViewHolder.text.setTextColor(Color.GRAY);
        }

    }

    @Override
    public int getItemCount() {
        // Fails with a NullPointerException if the list given to the constructor was null.
        return items.size();
    }

    /**
     * Caches the tile layout and label view for reuse across binds.
     */
    class DmViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout layout;
        private final TextView text;

        public DmViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.guidesingleproduct_popbuy_lidm);
            text = (TextView) itemView.findViewById(R.id.guidesingleproduct_popbuy_textdm);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is registered are ignored.
        if (itemClickListener != null) {
            // Unboxes the Integer tag written during bind.
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * 条目点击回调接口
     */
    interface DmItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 条目点击回调
     *
     * @param itemClickListener 回调接口对象
     */
    public void setItemClickListener(DmItemClickListener itemClickListener) {
        // Replaces any earlier listener; null disables click reporting.
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置选中
     *
     * @param position 选中位置
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind redraws both the old and the new selected tile.
        notifyDataSetChanged();
    }

    /**
     * 设置可选中文本
     */
    public void setSpecialLabel(String special_label) {
        // Rebinds all rows because any row's choosable state may change with the new label.
        this.specialLabel = special_label;
        notifyDataSetChanged();
    }
}
