/*
 * Binds DeliveryAddressFragment's add button and address list from the source view. Debounced
 * clicks on the add button go to target.onClick. unbind nulls both fields, removes that listener
 * and clears target, so a second unbind throws IllegalStateException. Only the add button is wired
 * here; the fragment installs the list's item click listeners itself in showAddresses.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class DeliveryAddressFragment_ViewBinding<T extends DeliveryAddressFragment> implements Unbinder {
    protected T target;

    /**
     * The view is held so unbind can remove its listener after the target's field has been nulled.
     */
    private View addAddressView;

    @UiThread
    public DeliveryAddressFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mAddAddress field and the onClick method; Butter Knife throws
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_deliver_add_address, "field 'mAddAddress' and method 'onClick'");
        target.mAddAddress = Utils.castView(view, R.id.tv_deliver_add_address, "field 'mAddAddress'", TextView.class);
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A required lookup: it throws if the id is absent or the view is not a ListView.
        target.mDeliverAddress = Utils.findRequiredViewAsType(source, R.id.lv_deliver_address, "field 'mDeliverAddress'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAddAddress = null;
        target.mDeliverAddress = null;

        addAddressView.setOnClickListener(null);
        addAddressView = null;

        this.target = null;
    }
}
