/*
 * Holds one row of a points record list and fills its name, time and amount text views from an
 * IntegralRecordEntity. The base adapter calls setData with an untyped item, which is cast and
 * passed to bindRecord; the three views are looked up once in the constructor and reused each time
 * the row is rebound.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class IntegralRecordViewHolder extends BaseViewHolder {
    private TextView nameView;
    private TextView timeView;
    private TextView numView;

    @Override
    public void setData(Object o) {
        bindRecord((IntegralRecordEntity) o);
    }

    public IntegralRecordViewHolder(ViewGroup parent,Context context) {
        super(parent, R.layout.item_integral_record);
        nameView = $(R.id.tv_item_integral_name);
        timeView = $(R.id.tv_item_integral_time);
        numView = $(R.id.tv_item_integral_num);
    }

    public void bindRecord(IntegralRecordEntity entity) {
        // This calls the base class's setData directly, because the override above would route
        // straight back into bindRecord and recurse.
        super.setData(entity);

        // Each empty or null field writes "" rather than skipping, so a recycled row never keeps
        // the previous record's text.
        if (!TextUtils.isEmpty(entity.name)) {
            nameView.setText(entity.name);
        } else {
            nameView.setText("");
        }

        if (!TextUtils.isEmpty(entity.time)) {
            timeView.setText(entity.time);
        } else {
            timeView.setText("");
        }

        if (!TextUtils.isEmpty(entity.num)) {
            numView.setText(entity.num);
        } else {
            numView.setText("");
        }

    }

}
