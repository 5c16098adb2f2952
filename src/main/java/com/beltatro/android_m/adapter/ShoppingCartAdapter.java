/*
 * Renders the shopping cart as a list of shops, where each shop row holds a nested list of that
 * shop's items. Both adapters read and write the selected and edit flags on the cart entities,
 * then call notifyDataSetChanged on the outer adapter so every shop row is rebound. On rebind,
 * each shop row asks the presenter for its totals. Quantity changes, shop selection, deletion,
 * checkout and reloading all go to the presenter through presenterRef. The outer adapter registers
 * itself as the presenter's cart callback, so refresh() can ask the user to reload.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.WrapCartInfoEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartPresenter;
import com.beltatro.android_m.widget.AmountView;
import com.beltatro.android_m.widget.SwipeMenuLayout;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.android_m.widget.dialog.ReLoginDialog;
import com.beltatro.commonlibrary.adapter.CommonViewHolder;
import com.beltatro.commonlibrary.adapter.MultiTypeAdapter;

import util.DialogUtils;
import app.image.GlideImages;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Outer adapter with one row per shop, using a single layout type.
 */
public class ShoppingCartAdapter extends MultiTypeAdapter<CartItemsEntity, ShoppingCartPresenter> implements ShoppingCartPresenter.CartCallback {
    private String pageSource;
    /**
     * Same activity as activityRef, held directly; passed to the analytics tracker from this
     * adapter's listeners and from the inner adapter's listeners.
     */
    private Context context;

    public ShoppingCartAdapter(List<CartItemsEntity> list, AppBaseActivity activity) {
        super(list);
        // Assigns the field declared further down; Java allows this because fields exist before
        // the constructor body runs.
        activityRef = new WeakReference<>(activity);
        this.context = activity;
    }

    // Lists the items of one shop inside the cart.
    class ShoppingItemAdapter extends MultiTypeAdapter<CartItemEntity, ShoppingCartPresenter> {

        /**
         * Outer adapter to refresh after an item changes; every use is null-checked, so rows still
         * bind if setParent was never called.
         */
        private ShoppingCartAdapter parent;
        private WeakReference<AppBaseActivity> activityRef;
        /**
         * Position of the owning shop row, fixed when the adapter is created; only updateItemQty
         * receives it, while the totals calls use the item's own getParentPosition().
         */
        private int parentPosition;

        public ShoppingItemAdapter(List<CartItemEntity> list, AppBaseActivity activity, int parentPosition) {
            super(list);
            activityRef = new WeakReference<>(activity);
            this.parentPosition = parentPosition;
        }

        public void setParent(ShoppingCartAdapter parent) {
            this.parent = parent;
        }

        @Override
        public int resolveViewType(CartItemEntity cartItemEntity, int position, int layoutPosition) {
            return R.layout.item_shoppingcart_swipe;
        }

        @Override
        public void convert(CommonViewHolder holder, CartItemEntity t, int layoutPosition, final int position) {
            final CheckBox checkBox = holder.findView(R.id.cb_shopping);
            final ImageView imageView = holder.findView(R.id.iv_shopping);
            TextView szItem_content = holder.findView(R.id.shoppingcart_item_content);
            TextView tv_shopping_amount = holder.findView(R.id.tv_shopping_amount);
            TextView tv_shopping_price = holder.findView(R.id.tv_shopping_price);
            final AmountView amount_view = holder.findView(R.id.amountView);
            final SwipeMenuLayout swipeMenuLayout = holder.findView(R.id.sml_shopping);
            Button btn_shoppingcart_delete = holder.findView(R.id.btn_shoppingcart_delete);
            final CartItemEntity item = (CartItemEntity) getItem(position);
            // Tags the item on both views so their click handlers read it back from the view
            // instead of the closure.
            checkBox.setTag(item);
            btn_shoppingcart_delete.setTag(item);
            final String proDetailSid = item.getProDetailSid();
            final String supplySid = item.getSupplySid();
            final String shopSid = item.getShopSid();
            final String expressType = item.getExpressType();
            final int itemParentPosition = item.getParentPosition();
            final String cartType = item.getCartType();
            // Rows are recycled, so the check state is always restored from the entity rather than
            // left from a previous item.
            checkBox.setChecked(item.isSelected());
            // The callback argument is the new amount, sent as a string, so 2 raised to 3 sends
            // "3". The item is then marked selected, the shop totals are recomputed, and the outer
            // list is rebound so the shop row shows the new price and count.
            amount_view.setAddClickListener(new AmountView.OnAddClickListener() {
                @Override
                public void OnAmountAdd(int i) {
                    presenterRef.get().updateItemQty(parentPosition, position, proDetailSid, supplySid, shopSid, expressType, i + "", cartType);
                    item.setSelected(true);
                    checkBox.setChecked(true);
                    presenterRef.get().getShopCartInfo(itemParentPosition);
                    if (parent != null) parent.notifyDataSetChanged();
                }
            });
            // Mirrors the add path for decreases, with the same order of update, select, recompute
            // and rebind.
            amount_view.setSubClickListener(new AmountView.onSubClickListener() {
                @Override
                public void onSubAmount(int i) {
                    presenterRef.get().updateItemQty(parentPosition, position, proDetailSid, supplySid, shopSid, expressType, i + "", cartType);
                    item.setSelected(true);
                    checkBox.setChecked(true);
                    presenterRef.get().getShopCartInfo(itemParentPosition);
                    if (parent != null) parent.notifyDataSetChanged();
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof CartItemEntity) {
                        if (v instanceof CheckBox) {
                            // A CheckBox toggles before its click listener runs, so isChecked()
                            // already holds the new state to copy into the entity.
                            boolean checked = ((CheckBox) v).isChecked();
                            CartItemEntity cartItemEntity = (CartItemEntity) tag;
                            cartItemEntity.setSelected(checked);
                            com.analysys.AnalysysAgent.track(ShoppingCartAdapter.this.context, "ViewCartPage_400002");
                            presenterRef.get().getShopCartInfo(itemParentPosition);
                            if (parent != null) parent.notifyDataSetChanged();
                        }
                    }
                    // Runs on every click, whether or not the tag check above passed.
                    com.analysys.AnalysysAgent.track(ShoppingCartAdapter.this.context, "ViewCartPage_400003");
                }
            });
            // Stores whether the swipe menu is open in the item, so the rebind below can reopen it
            // on a recycled row.
            swipeMenuLayout.setSwipeIsExpandListener(new SwipeMenuLayout.SwipeIsExpandListener() {
                @Override
                public void isExpand(boolean isExpand) {
                    item.setEdit(isExpand);
                }
            });

            // Restores the swipe state from the entity; the shop-level edit toggle sets this flag
            // on every item before rebinding.
            if (item.isEdit()) {
                swipeMenuLayout.expand();
            } else {
                swipeMenuLayout.close();
            }

            GlideImages.loadImage(activityRef.get(), imageView, "http://images.store.example/images", item.getProPicture(), R.mipmap.placehold);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product page for this item; the literal "2" and the null argument
                    // are passed through unchanged.
                    ActivityStack.openGoodsDetail(activityRef.get(), item.getProductSid(), item.getSupplySid(), "2", null);
                }
            });
            // An empty name clears the text, so a recycled view shows no other item's name.
            if (!TextUtils.isEmpty(item.getName())) {
                szItem_content.setText(item.getName());
            } else {
                szItem_content.setText("");
            }
            // Size and price strings are set as given; setText accepts null and then shows
            // nothing.
            tv_shopping_amount.setText(item.getSize());
            amount_view.setAmount(item.getQty());
            tv_shopping_price.setText(item.getPromotionPrice());
            btn_shoppingcart_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.analysys.AnalysysAgent.track(ShoppingCartAdapter.this.context, "ViewCartPage_400006");
                    Object object = v.getTag();
                    if (object != null && object instanceof CartItemEntity) {
                        // Closes the swipe menu first, so the row is already closed after the
                        // dialog is answered.
                        swipeMenuLayout.close();
                        // The dialog belongs to the outer adapter and receives the item's stored
                        // parent position plus its index within the shop.
                        showDeleteDialog(itemParentPosition, position, activityRef.get());
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row returns 0, which stays below the count of 1 reported
        // next.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private WeakReference<AppBaseActivity> activityRef;

    @Override
    public void convert(CommonViewHolder holder, final CartItemsEntity t, int layoutPosition, final int position) {
        holder.setText(R.id.tv_cart_express, t.getShopName());
        final CheckBox cb_cartitem_total = holder.findView(R.id.cb_cartitem_total);
        TextView tv_cart_money = holder.findView(R.id.tv_cart_money);
        TextView tv_cart_total_jian = holder.findView(R.id.tv_cart_total_jian);
        final TextView tv_cart_edit = holder.findView(R.id.tv_cart_edit);
        Button btn_cart_balance = holder.findView(R.id.btn_cart_balance);
        final List<CartItemEntity> cartItems = t.getCartItems();
        // A fresh inner adapter is built on every bind, so it always wraps the current item list
        // and row position.
        ShoppingItemAdapter shoppingItemAdapter = new ShoppingItemAdapter(cartItems, activityRef.get(), position);
        shoppingItemAdapter.setPresenter(presenterRef.get());
        shoppingItemAdapter.setParent(this);
        // Re-registered on each bind so the presenter's callback always points at this adapter.
        presenterRef.get().setCartCallback(this);
        ListView lv_cart_item = (ListView) holder.findView(R.id.lv_cart_item);
        lv_cart_item.setAdapter(shoppingItemAdapter);
        // Selects or deselects every item of this shop through the presenter, using the box's
        // already toggled state, then rebinds so the totals and item boxes follow.
        cb_cartitem_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_cartitem_total.isChecked()) {
                    com.analysys.AnalysysAgent.track(context, "ViewCartPage_400004");
                    presenterRef.get().selectShop(position);
                } else {
                    com.analysys.AnalysysAgent.track(context, "ViewCartPage_400005");
                    presenterRef.get().deselectShop(position);
                }
                notifyDataSetChanged();
            }
        });

        // The presenter computes this shop's price, its all-selected flag and its quantity. The
        // shop checkbox reflects that result, not a stored view state.
        WrapCartInfoEntity cartInfo = presenterRef.get().getShopCartInfo(position);
        tv_cart_money.setText(cartInfo.getPrice());
        cb_cartitem_total.setChecked(cartInfo.isSelectAll());
        tv_cart_total_jian.setText(ResourceUtils.getStringFormatted(R.string.total_amountx, cartInfo.getQty()));

        btn_cart_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.analysys.AnalysysAgent.track(context, "ViewCartPage_400007");
                // Sends this shop's full item list and its row position to the presenter for
                // checkout.
                presenterRef.get().verifyCartItems(cartItems, position);
            }
        });

        tv_cart_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.analysys.AnalysysAgent.track(context, "ViewCartPage_400001");
                // Flips the shop's edit flag and copies it to each item, so on rebind every item
                // row expands or closes its swipe menu together.
                t.setEdit(!t.isEdit());
                if (t.isEdit()) {
                    // The label switches to the confirm text while editing and back to edit when
                    // done.
                    tv_cart_edit.setText(R.string.update_alert_ok);
                } else {
                    tv_cart_edit.setText(R.string.edit);
                }
                for (CartItemEntity entity : cartItems) {
                    entity.setEdit(t.isEdit());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int resolveViewType(CartItemsEntity cartItemsEntity, int position, int layoutPosition) {
        return R.layout.item_cart;
    }

    public void onItemChanged(int parentPosition) {

    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void refresh() {
        AppBaseActivity activity = activityRef.get();
        if (activity == null)
            return;
        new ReLoginDialog(activity)
                .message("购物车有变动，请刷新")
                .sureText("确定")
                .setCancelable(false)
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenterRef.get().loadCart(true);
                    }
                })
                .build()
                .show();
    }

    /**
     * Asks for confirmation before deleting one cart item, identified by its shop index and its
     * index within that shop.
     */
    public void showDeleteDialog(final int parentPosition, final int position, Context context) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                .content(ResourceUtils.getString(R.string.delete_cart))
                .btnTextColor(
                        ResourceUtils.getColor(R.color.font_blue),
                        ResourceUtils.getColor(R.color.font_blue))
                .btnText(
                        ResourceUtils.getString(R.string.cancel),
                        ResourceUtils.getString(R.string.confirm))
                .cornerRadius(4)
                .widthScale(0.6f)
                .show();
        // Tapping outside is turned off, so the dialog only closes through its two buttons; the
        // listeners are attached after show().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
            @Override
            public void onBtnLeftClick() {
                // Cancel only dismisses; nothing is changed.
                DialogUtils.dismiss(dialog);
            }
        });
        dialog.setOnBtnRightClick(new OnBtnRightClick() {
            @Override
            public void onBtnRightClick() {
                DialogUtils.dismiss(dialog);
                // Dismisses first, then asks the presenter to delete the item at the shop and item
                // indexes captured when the dialog was opened.
                presenterRef.get().deleteCartItem(parentPosition, position);
            }
        });
    }
}
