/*
 * Binds the cart fragment's layout views to its fields and routes clicks on the checkout view to
 * the fragment's onClick. The constructor looks each view up by id in source; unbind() nulls every
 * bound field, detaches the listener and clears target, so a second unbind() throws.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

public class ShoppingCartFragment_ViewBinding<T extends ShoppingCartFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener from the same view.
     */
    private View jiesuanView;

    @UiThread
    public ShoppingCartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is of another type; the quoted text names the field in that message.
        target.mThbShoppincart = Utils.findRequiredViewAsType(source, R.id.thb_shoppincart, "field 'mThbShoppincart'", TitleHeaderBar.class);
        target.mTitleC = Utils.findRequiredViewAsType(source, R.id.ahv_shopping, "field 'mTitleC'", AutoAdaptHeaderViewGroup.class);
        target.mExpiredListView = Utils.findRequiredViewAsType(source, R.id.lv_expired_shoppincart, "field 'mExpiredListView'", ListView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_shoppincart, "field 'mListView'", ListView.class);
        target.mAll = Utils.findRequiredViewAsType(source, R.id.cb_shopping_all, "field 'mAll'", CheckBox.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_total_price, "field 'mTotalPrice'", TextView.class);
        // Fetched as a plain View first because it is needed both for the cast field and for
        // attaching the listener.
        View view = Utils.findRequiredView(source, R.id.tv_shopping_jiesuan, "field 'mJiesuan' and method 'onClick'");
        target.mJiesuan = Utils.castView(view, R.id.tv_shopping_jiesuan, "field 'mJiesuan'", TextView.class);
        jiesuanView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps do not trigger onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The ViewStubs are only bound here; inflating them is left to the fragment.
        target.emptyShopping = Utils.findRequiredViewAsType(source, R.id.vs_empty_shopping, "field 'emptyShopping'", ViewStub.class);
        target.errorShoppin = Utils.findRequiredViewAsType(source, R.id.vs_error_shopiing, "field 'errorShoppin'", ViewStub.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frameLaoyut, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
        target.myScroller = Utils.findRequiredViewAsType(source, R.id.myScroller, "field 'myScroller'", ScrollView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mThbShoppincart = null;
        target.mTitleC = null;
        target.mExpiredListView = null;
        target.mListView = null;
        target.mAll = null;
        target.mTotalPrice = null;
        target.mJiesuan = null;
        target.emptyShopping = null;
        target.errorShoppin = null;
        target.mPtrLayout = null;
        target.myScroller = null;
        target.relativeLayout = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer holds it after unbinding.
        jiesuanView.setOnClickListener(null);
        jiesuanView = null;

        this.target = null;
    }
}
