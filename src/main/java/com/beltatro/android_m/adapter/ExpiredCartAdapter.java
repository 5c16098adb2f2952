/*
 * Shows expired cart items in a plain list, each row with name, color, price after a yuan sign,
 * SKU, image and a rebuy button. Rebuy taps are forwarded to an optional RebuyListener with the
 * row's item, while the adapter itself only removes items when asked. The list is the caller's
 * own, returned by getItems and changed in place by the remove methods. The activity is held
 * weakly and used for image loading.
 */
package com.beltatro.android_m.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.ExpiredCartEntity;

import app.image.GlideImages;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 失效购物车Adapter
 */
public class ExpiredCartAdapter extends BaseAdapter {

    private List<ExpiredCartEntity.DataBean.ListBean> items;
    /**
     * Weak so the adapter does not keep the activity alive; get() yields null once it has been
     * collected.
     */
    private WeakReference<Activity> activityRef;

    /**
     * May stay null, in which case rebuy taps are ignored.
     */
    private RebuyListener rebuyListener;

    public void setRebuyListener(RebuyListener rebuyListener) {
        this.rebuyListener = rebuyListener;
    }

    public ExpiredCartAdapter(List<ExpiredCartEntity.DataBean.ListBean> items, Activity context) {
        this.items = items;
        this.activityRef = new WeakReference<Activity>(context);
    }

    /**
     * Matches on the item sid and notifies the list after each removal.
     */
    public void removeBySid(int productSid) {
        for (int i = 0; i < items.size(); i++) {
            if (productSid == items.get(i).getSid()) {
                items.remove(items.get(i));
                ExpiredCartAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public List<ExpiredCartEntity.DataBean.ListBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void removeItem(ExpiredCartEntity.DataBean.ListBean item) {
        // Uses the list's equals lookup; an item not present leaves both the list and the view
        // untouched.
        if (items.contains(item)) {
            items.remove(item);
            ExpiredCartAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExpiredCartViewHolder holder = null;
        // always inflates a fresh item view instead of reusing convertView
        if (true) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expired_cart, parent, false);
            holder = new ExpiredCartViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExpiredCartViewHolder) convertView.getTag();
        }
        // The row is filled from the item at this position, including a fresh rebuy listener bound
        // to that item.
        holder.bind(items.get(position));

        return convertView;
    }

    public interface RebuyListener {
        void onRebuy(ExpiredCartEntity.DataBean.ListBean item);
    }

    /**
     * Caches the six row views, found once when the row is inflated.
     */
    private class ExpiredCartViewHolder {

        private TextView colorView;
        private TextView descView;
        private TextView priceView;
        private TextView skuView;
        private ImageView imageView;
        private TextView rebuyButton;

        public ExpiredCartViewHolder(View itemView) {
            colorView = (TextView) itemView.findViewById(R.id.tv_productColor);
            descView = (TextView) itemView.findViewById(R.id.tv_productDesc);
            priceView = (TextView) itemView.findViewById(R.id.tv_productPrice);
            skuView = (TextView) itemView.findViewById(R.id.tv_productSku);
            imageView = (ImageView) itemView.findViewById(R.id.iv_productImg);
            rebuyButton = (TextView) itemView.findViewById(R.id.btn_rebuy);
        }

        public void bind(final ExpiredCartEntity.DataBean.ListBean item) {

            descView.setText(item.getProductName());
            colorView.setText(item.getColor());
            priceView.setText("￥ " + item.getPromotionPrice());
            skuView.setText(item.getProSku());
            GlideImages.loadImage(activityRef.get(), imageView, "http://images.store.example/images", item.getPicUrl(), R.mipmap.placehold);
            // Set on each bind so the tap reports the item this row currently shows.
            rebuyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rebuyListener != null) {
                        rebuyListener.onRebuy(item);
                    }
                }
            });


        }
    }
}
