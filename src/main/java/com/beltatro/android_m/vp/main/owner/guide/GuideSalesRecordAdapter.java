/*
 * Shows sales records as display-only rows with no click handling and no position tag. Each row
 * fills ten text views from one record: ticket money, category, detail number, order number,
 * product name, point price, the two sale totals, ftje and ftq. Numeric values are turned into
 * text by appending an empty string before setText.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;

import java.util.List;

public class GuideSalesRecordAdapter extends RecyclerView.Adapter {
    public GuideSalesRecordAdapter(Context context, List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager supplies default layout params.
        View view = View.inflate(context, R.layout.adapter_guide_salesrecord, null);
        SalesRecordViewHolder salesrecordviewhodler = new SalesRecordViewHolder(view);
        return salesrecordviewhodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalesRecordViewHolder salesViewHolder = (SalesRecordViewHolder) holder;
        // Appending "" yields a String, so setText treats the value as text; if the getter returns
        // an int, passing it bare would mean a string resource id.
        salesViewHolder.brandTicketMoney.setText(records.get(position).getBrandTickeMoney()+"");
        salesViewHolder.categoryName.setText(records.get(position).getCategoryName());
        salesViewHolder.detailNo.setText(records.get(position).getDetailNo());
        // ftje and ftq are numeric here and get the same empty-string conversion.
        salesViewHolder.ftje.setText(records.get(position).getFtje()+"");
        salesViewHolder.ftq.setText(records.get(position).getFtq()+"");
        salesViewHolder.orderNo.setText(records.get(position).getOrderNo());
        salesViewHolder.pointPrice.setText(records.get(position).getPointPrice()+"");
        salesViewHolder.productName.setText(records.get(position).getProductName());
        salesViewHolder.saleMoneySum.setText(records.get(position).getSaleMoneySum()+"");
        salesViewHolder.saleSum.setText(records.get(position).getSaleSum()+"");
    }

    @Override
    public int getItemCount() {
        // One row per record; an empty list shows no rows.
        return records.size();
    }

    class SalesRecordViewHolder extends RecyclerView.ViewHolder {
        private final TextView brandTicketMoney;
        private final TextView categoryName;
        private final TextView detailNo;
        private final TextView ftje;
        private final TextView ftq;
        private final TextView orderNo;
        private final TextView pointPrice;
        private final TextView productName;
        private final TextView saleMoneySum;
        private final TextView saleSum;

        /**
         * Each id is expected in adapter_guide_salesrecord, and the ids follow the record getter
         * names.
         */
        public SalesRecordViewHolder(View itemView) {
            super(itemView);
            brandTicketMoney = (TextView) itemView.findViewById(R.id.guidesalesrecord_brandTickeMoney);
            categoryName = (TextView) itemView.findViewById(R.id.guidesalesrecord_categoryName);
            detailNo = (TextView) itemView.findViewById(R.id.guidesalesrecord_detailNo);
            ftje = (TextView) itemView.findViewById(R.id.guidesalesrecord_ftje);
            ftq = (TextView) itemView.findViewById(R.id.guidesalesrecord_ftq);
            orderNo = (TextView) itemView.findViewById(R.id.guidesalesrecord_orderNo);
            pointPrice = (TextView) itemView.findViewById(R.id.guidesalesrecord_pointPrice);
            productName = (TextView) itemView.findViewById(R.id.guidesalesrecord_productName);
            saleMoneySum = (TextView) itemView.findViewById(R.id.guidesalesrecord_saleMoneySum);
            saleSum = (TextView) itemView.findViewById(R.id.guidesalesrecord_saleSum);
        }
    }

    private Context context;
    /**
     * The constructor keeps the caller's reference, so the caller must notify the adapter after
     * changing the list.
     */
    private List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> records;
}
