/*
 * Binds ShoppingcartViewHolder's annotated view fields to views found under a source view, and
 * clears them again on unbind. The constructor looks up each field by its resource ID and required
 * type. unbind nulls every field and drops the target, so it can run only once.
 */
package com.beltatro.android_m.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class ShoppingcartViewHolder_ViewBinding<T extends ShoppingcartViewHolder> implements Unbinder {
    /**
     * The target is set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;
    @UiThread
    public ShoppingcartViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is absent or the view has a different type; the
        // quoted field name is used in that error message.
        target.cbShopping = Utils.findRequiredViewAsType(source, R.id.cb_shopping, "field 'cbShopping'", CheckBox.class);
        target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
        target.shoppingcartItemContent = Utils.findRequiredViewAsType(source, R.id.shoppingcart_item_content, "field 'shoppingcartItemContent'", TextView.class);
        target.tvShoppingAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_amount, "field 'tvShoppingAmount'", TextView.class);
        target.tvShoppingPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_shopping_price_unit, "field 'tvShoppingPriceUnit'", TextView.class);
        target.tvShoppingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_price, "field 'tvShoppingPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvShoppingSelfGet = Utils.findRequiredViewAsType(source, R.id.tv_shopping_self_get, "field 'tvShoppingSelfGet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every injected field stops the holder from keeping references to its views
        // after unbinding.
        target.cbShopping = null;
        target.ivShopping = null;
        target.shoppingcartItemContent = null;
        target.tvShoppingAmount = null;
        target.tvShoppingPriceUnit = null;
        target.tvShoppingPrice = null;
        target.llPrice = null;
        target.tvShoppingSelfGet = null;

        this.target = null;
    }
}
