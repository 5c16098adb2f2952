/*
 * Connects CartItemViewHolder to its layout. The constructor resolves seven required views from
 * the source view by id and assigns them to the holder's fields, and unbind sets those fields back
 * to null. Each lookup goes through findRequiredViewAsType, which raises an error naming the
 * quoted field if the view is missing or has another type.
 */
package com.beltatro.android_m.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.ListViewUnderScrollView;

/**
 * Keeps the target until unbind. The type parameter lets the same binding serve subclasses of
 * CartItemViewHolder.
 */
public class CartItemViewHolder_ViewBinding<T extends CartItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mExpress = Utils.findRequiredViewAsType(source, R.id.tv_cart_express, "field 'mExpress'", TextView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.tv_cart_edit, "field 'mEdit'", TextView.class);
        target.mAll = Utils.findRequiredViewAsType(source, R.id.cb_cartitem_total, "field 'mAll'", CheckBox.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_money, "field 'mPrice'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_cart_total_jian, "field 'mAmount'", TextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.btn_cart_balance, "field 'mBalance'", Button.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_cart_item, "field 'mListView'", ListViewUnderScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mExpress = null;
        target.mEdit = null;
        target.mAll = null;
        target.mPrice = null;
        target.mAmount = null;
        target.mBalance = null;
        target.mListView = null;

        // Clearing target releases the holder and marks this binding as already used.
        this.target = null;
    }
}
