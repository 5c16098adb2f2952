/*
 * Lists the line items of one order held in a PayEntity, each row showing a product picture and a
 * quantity such as "x2". setPayEntity swaps the entity and refreshes the list, and getCount is
 * zero while no entity is set or the order has no details.
 */
package com.beltatro.android_m.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.PayEntity;

public class OrderDetailAdapter extends BaseAdapter{

    private PayEntity payEntity;

    public OrderDetailAdapter(PayEntity type) {
        payEntity = type;
    }

    public void setPayEntity(PayEntity payEntity) {
        this.payEntity = payEntity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards a null entity and an empty detail list. The data and order objects inside a set
        // entity are still read without checks.
        if (payEntity == null || payEntity.getData().getOrder().getOrderDetails().size() == 0) {
            return 0;
        }
        return payEntity.getData().getOrder().getOrderDetails().size();
    }

    @Override
    public Object getItem(int position) {
        return payEntity.getData().getOrder().getOrderDetails().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff_list, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_staff_image);
        TextView count = (TextView) view.findViewById(R.id.tv_staff_count);
        // The detail's picture value is joined to a fixed image base path, with the placeholder
        // resource passed along for the image loader.
        GlideImages.loadImage(parent.getContext(), icon, "http://images.shopin.net/images", payEntity.getData().getOrder().getOrderDetails().get(position).getPic(), R.mipmap.placehold);
        // Quantity prefixed with "x", so a count of 3 shows "x3".
        count.setText("x" + payEntity.getData().getOrder().getOrderDetails().get(position).getCount());
        return view;
    }

}
