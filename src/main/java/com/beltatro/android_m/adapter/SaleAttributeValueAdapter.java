/*
 * Backs one attribute's value grid. updateAttributes fills it with every SaleAttributeVo or only
 * the first three, and getView draws each value as a TextView whose background and text color
 * follow the value's checked flag. The entries are the caller's own objects, so a checked flag
 * changed elsewhere shows after notifyDataSetChanged.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleAttributeValueAdapter extends BaseAdapter {

    /**
     * Never null. It is only cleared and refilled, holding references to the caller's
     * SaleAttributeVo objects.
     */
    private List<SaleAttributeVo> values = new ArrayList<>();
    private Context context;

    public SaleAttributeValueAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AttributeValueViewHolder valueViewHolder;
        if (convertView == null) {
            valueViewHolder = new AttributeValueViewHolder();

            convertView = View.inflate(context, R.layout.item_goods_attrs, null);
            // The root of item_goods_attrs must be a TextView for this cast to hold.
            valueViewHolder.textView = (TextView) convertView;

            convertView.setTag(valueViewHolder);
        } else {
            valueViewHolder = (AttributeValueViewHolder) convertView.getTag();
        }

        valueViewHolder.textView.setText(values.get(i).getValue());

        // 更新选中状态.
        if (values.get(i).isChecked()) {
            valueViewHolder.textView.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            valueViewHolder.textView.setTextColor(Color.WHITE);
        } else {
            valueViewHolder.textView.setBackgroundResource(R.drawable.goods_attr_unselected_shape);
            valueViewHolder.textView.setTextColor(ResourceUtils.getColor(R.color.font_good_result_color));
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 更新数据.
     *
     * @param checked 是否显示全部
     * @param saleVo  销售属性列表
     */
    public void updateAttributes(boolean checked, List<SaleAttributeVo> saleVo) {
        // Null or empty input returns early, leaving the previous values and skipping the refresh.
        if (saleVo == null || saleVo.size() == 0) return;

        values.clear();
        if (checked) {
            values.addAll(saleVo);
        } else {

            int size = saleVo.size();
            // 最多只显示前3个.
            for (int i = 0; i < (size > 3 ? 3 : size); i++) {
                values.add(saleVo.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * viewHolder固有的属性.
     */
    static class AttributeValueViewHolder {
        public TextView textView;
    }
}
