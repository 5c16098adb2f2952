/*
 * Shows the size entries that belong to one color entry as selectable tiles, highlighting the row
 * at the stored selected index. Each bind tags the row view with its position. The shared click
 * handler reads that tag and forwards it to the SizeItemClickListener, without changing selection.
 * The highlight moves only when setSelectedPosition stores a new index and rebinds all rows.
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

public class GuideSingleProductPopSizeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Sizes nested under a single color entry. The caller gives the adapter whichever color's list
     * it should show.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> sizes;
    private Context context;
    /**
     * Starts at 0, so the first size is highlighted by default. An index that matches no row
     * highlights nothing.
     */
    private int selectedPosition = 0;
    private SizeItemClickListener itemClickListener;

    public GuideSingleProductPopSizeAdapter(Context context, List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> sizes) {
        this.context = context;
        this.sizes = sizes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // RecyclerView.
        View adapterView = View.inflate(context, R.layout.adapter_guide_singleproduct_popsize, null);
        // One listener serves all rows; rows are told apart by their tag.
        adapterView.setOnClickListener(this);
        return new SizeViewHolder(adapterView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SizeViewHolder sizeViewHolder = (SizeViewHolder) holder;
        sizeViewHolder.sizeText.setText(sizes.get(position).getProStanName());

        //处理选中的状态
        if (selectedPosition == position) {
            sizeViewHolder.sizeLayout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_sureexit);
            sizeViewHolder.sizeText.setTextColor(Color.WHITE);
        } else {
            sizeViewHolder.sizeLayout.setBackgroundResource(R.mipmap.guidesingleproduct_popbuy_exit);
            sizeViewHolder.sizeText.setTextColor(Color.BLACK);
        }

        // Written on every bind, after styling, so onClick always reports the position this holder
        // currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Fails with a NullPointerException if the constructor received a null list.
        return sizes.size();
    }

    class SizeViewHolder extends RecyclerView.ViewHolder {

        private final TextView sizeText;
        private final LinearLayout sizeLayout;

        public SizeViewHolder(View itemView) {
            super(itemView);
            sizeText = (TextView) itemView.findViewById(R.id.guidesingleproduct_popbuy_textsize);
            sizeLayout = (LinearLayout) itemView.findViewById(R.id.guidesingleproduct_popbuy_linsize);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (itemClickListener != null) {
            // Unboxes the Integer position stored as the tag.
            int position = (int) v.getTag();
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * 条目点击回调接口
     */
    interface SizeItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 条目点击回调
     *
     * @param itemClickListener 回调接口对象
     */
    public void setItemClickListener(SizeItemClickListener itemClickListener) {
        // Replaces any earlier listener; null turns reporting off.
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置选中
     *
     * @param position 选中位置
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinding everything clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }
}
