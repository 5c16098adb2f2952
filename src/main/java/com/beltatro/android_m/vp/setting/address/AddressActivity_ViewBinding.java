/*
 * Binds AddressActivity's two view fields from a source view and sends debounced clicks on
 * address_img to target.onClick. unbind undoes this: it nulls both fields, removes the listener
 * and clears target. Because target is cleared last, a second unbind call throws
 * IllegalStateException.
 */
package com.beltatro.android_m.vp.setting.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
    protected T target;

    /**
     * The view is kept here because the target's field is nulled in unbind before the listener is
     * removed.
     */
    private View addressImgView;

    @UiThread
    public AddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.address_edit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'address_edit'", EditText.class);
        // One lookup serves both the field and the click method. Butter Knife's findRequiredView
        // throws if address_img is missing from source.
        view = Utils.findRequiredView(source, R.id.address_img, "field 'address_img' and method 'onClick'");
        target.address_img = Utils.castView(view, R.id.address_img, "field 'address_img'", ImageView.class);
        addressImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes unbind single-use; target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.address_edit = null;
        target.address_img = null;

        addressImgView.setOnClickListener(null);
        addressImgView = null;

        this.target = null;
    }
}
