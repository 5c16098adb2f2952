/*
 * Lists sale attribute names. Each row holds a nested GridView whose values come from a
 * SaleAttributeValueAdapter. A "more/collapse" toggle switches between all values and the first
 * three. The choice is kept in each SaleAttributeNameVo's nameIsChecked flag, so it survives
 * recycling and rebinding. Tapping a value flips its checked flag. For the price attribute the
 * other values are cleared, and a BooleanFlagHolder(true) event is posted before the
 * BooleanFlagHolder(false) event that every tap posts.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.utils.ResourceUtils;
import app.holder.BooleanFlagHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SaleAttributeNameAdapter extends BaseAdapter {

    private Context context;
    private List<SaleAttributeNameVo> attributeNames;
    /**
     * Loaded once and shared by all rows. Each row's more view only references them, so the bounds
     * set in the constructor apply everywhere.
     */
    private final Drawable arrowUpDrawable;
    private final Drawable arrowDownDrawable;

    public SaleAttributeNameAdapter(Context context, List<SaleAttributeNameVo> attributeNames) {
        this.context = context;
        this.attributeNames = attributeNames;

        arrowUpDrawable = context.getResources().getDrawable(R.mipmap.sort_common_up);

        arrowDownDrawable = context.getResources().getDrawable(R.mipmap.sort_common_down);

        // 这一步必须要做,否则不会显示.
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());

        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
    }

    @Override
    public int getCount() {
        return attributeNames == null ? 0 : attributeNames.size();
    }

    /**
     * getItem always returns null and getItemId 0; rows read attributeNames by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AttributeNameViewHolder nameViewHolder;
        if (convertView == null) {
            nameViewHolder = new AttributeNameViewHolder();
            convertView = View.inflate(context, R.layout.item_goods_attr_list, null);

            nameViewHolder.nameView = (TextView) convertView.findViewById(R.id.attr_list_name);

            nameViewHolder.moreView = (TextView) convertView.findViewById(R.id.more_or_collaspse);

            nameViewHolder.valueGrid = (GridView) convertView.findViewById(R.id.attr_list_grid);
            // A transparent selector removes the default press highlight, so only the checked and
            // unchecked backgrounds of the value cells show.
            nameViewHolder.valueGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

            convertView.setTag(nameViewHolder);
        } else {
            nameViewHolder = (AttributeNameViewHolder) convertView.getTag();
        }

        // 当数据的个数不超过3个的时候,那么默认就不显示"更多或者收起.".
        if (attributeNames.get(position).getSaleVo().size() > 3) {
            nameViewHolder.moreView.setVisibility(View.VISIBLE);
        } else {
            nameViewHolder.moreView.setVisibility(View.INVISIBLE);
        }

        nameViewHolder.nameView.setText(attributeNames.get(position).getName());

        // A new value adapter is made on every bind, even for a recycled row. The listeners below
        // therefore capture this row's adapter and position, and the expansion state comes from
        // the model rather than from the adapter.
        final SaleAttributeValueAdapter valueAdapter = new SaleAttributeValueAdapter(context);
        nameViewHolder.valueGrid.setAdapter(valueAdapter);
        valueAdapter.updateAttributes(attributeNames.get(position).isNameIsChecked(), attributeNames.get(position).getSaleVo());
        // 刚开始的时候就设置图标.
        if (attributeNames.get(position).isNameIsChecked()) {
            nameViewHolder.moreView.setCompoundDrawables(null, null, arrowUpDrawable, null);
            nameViewHolder.moreView.setText(ResourceUtils.getString(R.string.collapse));
        } else {
            nameViewHolder.moreView.setCompoundDrawables(null, null, arrowDownDrawable, null);
            nameViewHolder.moreView.setText(ResourceUtils.getString(R.string.more));
        }

        // The flag is read before it is flipped and then used to pick the new icon and text. For
        // example, a collapsed row with 5 values switches to "collapse" and shows all 5; the next
        // tap trims it back to 3.
        nameViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 首先取出改变状态.
                boolean checked = attributeNames.get(position).isNameIsChecked();
                TextView moreView = (TextView) v;

                // 如果已经展开,则切换为收起的状态.
                if (checked) {
                    moreView.setCompoundDrawables(null, null, arrowDownDrawable, null);
                    nameViewHolder.moreView.setText(ResourceUtils.getString(R.string.more));
                } else {
                    moreView.setCompoundDrawables(null, null, arrowUpDrawable, null);
                    nameViewHolder.moreView.setText(ResourceUtils.getString(R.string.collapse));
                }

                // 然后进行取反.
                attributeNames.get(position).setNameIsChecked(!checked);

                // 然后根据是否展开更新数据源.
                valueAdapter.updateAttributes(attributeNames.get(position).isNameIsChecked(), attributeNames.get(position).getSaleVo());
            }
        });

        // 设置子项点击的效果.选中不选中.
        nameViewHolder.valueGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                // position is the attribute row and position2 the tapped grid cell. The value
                // adapter always holds a prefix of getSaleVo(), so position2 is also the index
                // into that list.
                SaleAttributeNameVo saleAttributeVo = attributeNames.get(position);
                String name = saleAttributeVo.getName();
                // 进行取反选中.
                saleAttributeVo.getSaleVo().get(position2).setChecked(!saleAttributeVo.getSaleVo().get(position2).isChecked());

                // 如果是价格,则互斥.
                if (TextUtils.equals(ResourceUtils.getString(R.string.price), name)) { // 关闭其他的选中项.
                    // Price is single choice. Tapping value 2 while value 0 is checked leaves only
                    // value 2 checked; tapping the checked value again leaves none checked.
                    for (int i = 0; i < attributeNames.get(position).getSaleVo().size(); i++) {
                        if (i != position2) {
                            attributeNames.get(position).getSaleVo().get(i).setChecked(false);
                        }
                    }

                    // 获取焦点.
                    view.requestFocus();

                    // 仅仅在价格item点击的时候对外发布该事件.
                    EventBus.getDefault().post(new BooleanFlagHolder(true));
                }

                // 对外发布更新事件.
                EventBus.getDefault().post(new BooleanFlagHolder(false));

                // 通知GridView的数据发生变化.
                valueAdapter.notifyDataSetChanged();

            }
        });

        return convertView;
    }

    /**
     * 销售属性名字和对应的GridView的ViewHodler
     */
    static class AttributeNameViewHolder {
        /**
         * 销售属性的名字.
         */
        public TextView nameView;
        /**
         * 更多或者收起的多选按钮.
         */
        public TextView moreView;
        /**
         * 对应相关销售属性的GridView
         */
        public GridView valueGrid;
    }
}
