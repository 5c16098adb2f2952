/*
 * Lists coupons and reports taps by list position. Each row shows the coupon's brand name and a
 * validity line built from its start and end times. Item views send clicks to this adapter, which
 * reads the position stored in the view tag during bind and gives only that index to
 * CouponClickListener. The fields are declared after the methods but are set in the constructor
 * before any use.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;

import java.util.List;

public class GuideCouponInfoAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public GuideCouponInfoAdapter(Context context, List<GuideCouponInfoEntity.DataBean.ListBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager supplies the row's layout params.
        View view = View.inflate(context, R.layout.adapter_guide_couponinfo, null);
        CouponViewHolder couponViewHolder = new CouponViewHolder(view);
        view.setOnClickListener(this);
        return couponViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        couponViewHolder.brandName.setText(coupons.get(position).getBrandName());
        // The text is start, a hyphen, end and a fixed suffix; with start "A" and end "B" it reads
        // "A-B" followed by the suffix. A null time shows as the word null, by Java string
        // concatenation.
        couponViewHolder.validTime.setText(coupons.get(position).getStartTime() + "-" + coupons.get(position).getEndTime() + "有效");
        // Rewritten on each bind so a recycled row reports its current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            // Only the index is passed, not the view, so the listener must look the coupon up in
            // its own copy of the list.
            listener.onItemClick(position);
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        private final TextView brandName;
        private final TextView productName;
        private final TextView points;
        private final TextView name;
        private final TextView validTime;

        public CouponViewHolder(View itemView) {
            super(itemView);
            brandName = (TextView) itemView.findViewById(R.id.couponinfo_adapter_text_brandname);
            productName = (TextView) itemView.findViewById(R.id.couponinfo_adapter_text_productname);
            points = (TextView) itemView.findViewById(R.id.couponinfo_adapter_text_jifen);
            name = (TextView) itemView.findViewById(R.id.couponinfo_adapter_text_name);
            validTime = (TextView) itemView.findViewById(R.id.couponinfo_adapter_text_time);
        }
    }

    private Context context;
    /**
     * The constructor keeps the caller's reference, so edits to that list show only after the
     * adapter is notified.
     */
    private List<GuideCouponInfoEntity.DataBean.ListBean> coupons;
    /**
     * Null until setOnItemClickListener is called; onClick checks for that.
     */
    private CouponClickListener listener;

    interface CouponClickListener {
        void onItemClick(int postion);
    }

    public void setOnItemClickListener(CouponClickListener listener) {
        this.listener = listener;
    }

}
