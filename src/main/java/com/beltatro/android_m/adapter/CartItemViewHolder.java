/*
 * Renders one group of shopping-cart items: a header showing the delivery type text, and a nested
 * list of the group's items. At construction ButterKnife fills the annotated view fields through
 * CartItemViewHolder_ViewBinding. Each bind then builds a fresh ArrayAdapter for the inner list.
 * The nested CartItemAdapter draws each item's picture, name, quantity and current price. It
 * reuses row views and resolves their child views through CommonViewHolder.findCachedView.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideImages;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartPresenter;
import com.beltatro.android_m.widget.ListViewUnderScrollView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.commonlibrary.adapter.CommonViewHolder;

import java.util.List;

public class CartItemViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_cart_express)
    TextView mExpress;
    @BindView(R.id.tv_cart_edit)
    TextView mEdit;
    @BindView(R.id.cb_cartitem_total)
    CheckBox mAll;
    @BindView(R.id.tv_cart_money)
    TextView mPrice;
    @BindView(R.id.tv_cart_total_jian)
    TextView mAmount;
    @BindView(R.id.lv_cart_item)
    ListViewUnderScrollView mListView;
    @BindView(R.id.btn_cart_balance)
    Button mBalance;

    private RecyclerArrayAdapter<CartItemEntity> adapter;
    private ShoppingCartPresenter presenter;

    @Override
    public void setData(Object data) {
        bindCartItems((CartItemsEntity) data);
    }

    public CartItemViewHolder(ViewGroup parent, ShoppingCartPresenter presenter) {
        super(parent, R.layout.item_cart);
        // This must run after super has inflated item_cart, because it resolves the @BindView
        // fields against itemView. Without it those fields stay null and binding fails on the
        // first setText.
        ButterKnife.bind(this,itemView);
        this.presenter = presenter;
    }

    /**
     * Replaces the presenter that was given to the constructor.
     */
    public void setPresenter(ShoppingCartPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 绑定条目数据
     */
    public void bindCartItems(CartItemsEntity entity) {

        String expressType = entity.getExpressType();
        mExpress.setText(expressType);

        List<CartItemEntity> cartItems = entity.getCartItems();
        // Each bind creates a new adapter, so a recycled holder drops the rows it showed for its
        // previous group instead of adding to them.
        CartItemAdapter cartItemAdapter = new CartItemAdapter(getContext(), R.layout
                .item_shoppingcart_swipe);
        cartItemAdapter.addAll(cartItems);
        mListView.setAdapter(cartItemAdapter);
        cartItemAdapter.notifyDataSetChanged();

    }

    /**
     * An ArrayAdapter that inflates its own layoutId and fills the views itself. It needs its own
     * getView because ArrayAdapter's default getView expects a single TextView row.
     */
    static class CartItemAdapter extends ArrayAdapter<CartItemEntity> {

        private int layoutId;

        public CartItemAdapter(Context context, int layoutId) {
            super(context, layoutId);
            this.layoutId = layoutId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row only when the list offers none to recycle. Either way,
            // findCachedView then resolves the children from that row.
            if (null == convertView) {
                convertView = View.inflate(getContext(), layoutId, null);
            }
            CheckBox selector = (CheckBox) CommonViewHolder.findCachedView(convertView, R.id.cb_shopping);
            ImageView picView = (ImageView) CommonViewHolder.findCachedView(convertView, R.id.iv_shopping);
            TextView nameView = (TextView) CommonViewHolder.findCachedView(convertView, R
                    .id.shoppingcart_item_content);
            TextView amountView = (TextView) CommonViewHolder.findCachedView(convertView, R.id
                    .tv_shopping_amount);
            TextView priceView = (TextView) CommonViewHolder.findCachedView(convertView, R.id
                    .tv_shopping_price);

            CartItemEntity item = getItem(position);

            // When the picture path is empty, no image load starts for this row.
            if (!TextUtils.isEmpty(item.getProPicture())) {
                GlideImages.loadImage(getContext(), picView, "http://images.store.example/images",
                        item.getProPicture(), R.mipmap.placehold);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                nameView.setText(item.getName());
            }
            // Quantity is formatted through the amountx string resource. For example, a qty of 3
            // is placed into that template's format argument.
            amountView.setText(ResourceUtils.getStringFormatted(R.string.amountx, item.getQty()));
            priceView.setText(item.getCurrentPrice());

            return convertView;

        }
    }

}
