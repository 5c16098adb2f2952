/*
 * Binds Mall items into one row layout through MultiTypeAdapter. A selected mall shows with a
 * black background and white text; any other shows with a white fill, black stroke and black text.
 */
package com.beltatro.android_m.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.vp.main.store.MallSelectType;
import com.beltatro.commonlibrary.adapter.CommonViewHolder;
import com.beltatro.commonlibrary.adapter.MultiTypeAdapter;

import java.util.List;

public class MallSelectAdapter extends MultiTypeAdapter<Mall, MallSelectType> {

    public MallSelectAdapter(List<Mall> items) {
        super(items);
    }

    @Override
    public void convert(CommonViewHolder holder, Mall item, int position, int viewType) {
        TextView tvMallName = (TextView) holder.findView(R.id.tv_mall);
        // Both branches set the background and the text color, so a reused holder never keeps the
        // style of a mall it showed before.
        if (item.isSelect()) {
            tvMallName.setBackgroundResource(R.drawable.shape_rectangle_black);
            tvMallName.setTextColor(Color.WHITE);
        } else {
            tvMallName.setBackgroundResource(R.drawable.shape_rectangle_solid_white_stroke_black);
            tvMallName.setTextColor(Color.BLACK);
        }
        tvMallName.setText(item.getShopName());
    }

    @Override
    public int resolveViewType(Mall item, int position, int viewType) {
        return R.layout.item_mall;
    }

}
