/*
 * Shows a list of color entries as selectable tiles in a RecyclerView, highlighting the one at the
 * stored selected index. onBindViewHolder tags each row view with its position, and the single
 * click handler reads that tag back and passes it to the registered ColorItemClickListener. A
 * click does not change the highlight by itself. Selection changes only through
 * setSelectedPosition, which stores the index and rebinds every row.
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
import com.beltatro.android_m.entity.GuideSingleProductEntity;

import java.util.List;

public class GuideSingleProductPopColorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Held by reference, not copied, and read again on every bind and size query.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean> colors;
    private Context context;
    /**
     * Starts at 0, so the first color is highlighted before any click. An index that matches no
     * row leaves every tile unhighlighted.
     */
    private int selectedPosition  = 0;    //默认选中
    private ColorItemClickListener itemClickListener;

    public GuideSingleProductPopColorAdapter(Context context, List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the XML root are not applied against
        // the RecyclerView.
        View adapterView = View.inflate(context, R.layout.adapter_guide_singleproduct_popcolor, null);
        // The adapter itself is the listener for every row. The row is identified by the tag set
        // during bind, not by the listener.
        adapterView.setOnClickListener(this);
        return new ColorViewHolder(adapterView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        colorViewHolder.colorText.setText(colors.get(position).getProColorName());
        // Reset on every bind because holders are recycled across positions; onClick depends on it
        // to report the row's current index.
        holder.itemView.setTag(position);

        //处理选中的状态
        if (selectedPosition == position) {
            colorViewHolder.colorLayout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_sureexit);
            colorViewHolder.colorText.setTextColor(Color.WHITE);
        } else {
            colorViewHolder.colorLayout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
            colorViewHolder.colorText.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        // Fails with a NullPointerException if the list given to the constructor was null.
        return colors.size();
    }

    /**
     * Caches the two child views once per holder so binding needs no view lookups.
     */
    class ColorViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout colorLayout;
        private final TextView colorText;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorLayout = (LinearLayout) itemView.findViewById(R.id.guidesingleproduct_popbuy_lincolor);
            colorText = (TextView) itemView.findViewById(R.id.guidesingleproduct_popbuy_textcolor);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (itemClickListener != null) {
            // Unboxes the Integer tag written in onBindViewHolder.
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * 条目点击回调接口
     */
    interface ColorItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 条目点击回调
     *
     * @param itemClickListener 回调接口对象
     */
    public void setItemClickListener(ColorItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null turns click reporting off.
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置选中
     *
     * @param position 选中位置
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind is needed so the previously highlighted tile is also redrawn. For example,
        // moving from 0 to 2 restyles both row 0 and row 2.
        notifyDataSetChanged();
    }
}
