/*
 * Lists queried products and marks one row as selected with a different image. Each row shows the
 * SKU, category, original and current price, product name, a status label and a reason. Status
 * codes 0 to 3 each map to a fixed label. Every row's click goes through this adapter, which reads
 * the bound position from the tag and passes it to QueryClickListener. The caller then chooses the
 * selection and calls setSelectedPosition, which redraws all rows.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.GuideQueryListEntity;

import java.util.List;

public class GuideQueryRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<GuideQueryListEntity.DataBean.RowsBean> items;
    private Context context;
    private boolean selectable = false;

    /**
     * The list comes before the context here, the reverse of the other adapters in this package.
     */
    public GuideQueryRecyclerAdapter( List<GuideQueryListEntity.DataBean.RowsBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout manager supplies the row's layout params.
        View view = View.inflate(context, R.layout.adapter_guide_query, null);
        QueryViewHolder queryViewHolder = new QueryViewHolder(view);
        view.setOnClickListener(this);
        return queryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QueryViewHolder queryViewHolder = (QueryViewHolder) holder;
        queryViewHolder.style.setText(items.get(position).getProSku());
        queryViewHolder.category.setText(items.get(position).getCategoryName());
        // Appending "" turns the price into a String before setText. A bare int would be taken as
        // a string resource id.
        queryViewHolder.originalPrice.setText(items.get(position).getOriginPrice()+"");
        queryViewHolder.salePrice.setText(items.get(position).getCurrentPrice()+"");
        queryViewHolder.productTitle.setText(items.get(position).getProName());

        // Any status outside 0 to 3 sets no text, so the view keeps whatever it last displayed.
        if(items.get(position).getStatus() == 0){
            queryViewHolder.state.setText("未编辑");
        }else if(items.get(position).getStatus() == 1){
            queryViewHolder.state.setText("已上架");
        }else if(items.get(position).getStatus() == 2){
            queryViewHolder.state.setText("编辑再上架");
        }else if(items.get(position).getStatus() == 3){
            queryViewHolder.state.setText("下架");
        }
        queryViewHolder.remark.setText(items.get(position).getReason());

        // Both branches set an image, so a recycled row never keeps the selected marker of another
        // row.
        if(selectedPosition == position)
            queryViewHolder.image.setImageResource(R.drawable.guidequerylistimg_select);
        else
            queryViewHolder.image.setImageResource(R.drawable.guidequerylistimg_unselect);

        // Refreshed on every bind so onClick gets the row's current position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = (int) v.getTag();
            // Only the index reaches the listener; selection changes are left to the caller.
            listener.onItemClick(position);
        }
    }

    private class QueryViewHolder extends RecyclerView.ViewHolder {

        private final TextView style;
        private final TextView category;
        private final TextView originalPrice;
        private final TextView salePrice;
        private final TextView productTitle;
        private final TextView state;
        private final TextView remark;
        private final ImageView image;

        public QueryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.findproductlist_img);
            style = (TextView) itemView.findViewById(R.id.findproductlist_textview_style);
            category = (TextView) itemView.findViewById(R.id.findproductlist_textview_category);
            originalPrice = (TextView) itemView.findViewById(R.id.findproductlist_textview_originalprice);
            salePrice = (TextView) itemView.findViewById(R.id.findproductlist_textview_saleprice);
            productTitle = (TextView) itemView.findViewById(R.id.findproductlist_textview_producttitle);
            remark = (TextView) itemView.findViewById(R.id.findproductlist_textview_remark);
            state = (TextView) itemView.findViewById(R.id.findproductlist_textview_state);
        }
    }

    private QueryClickListener listener;

    interface QueryClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(QueryClickListener listener) {
        this.listener = listener;
    }

    /**
     * -1 selects no row; it changes only through setSelectedPosition.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows. Moving the selection from 1 to 4 gives row 1 the unselect image and
        // row 4 the select image.
        notifyDataSetChanged();
    }
}
