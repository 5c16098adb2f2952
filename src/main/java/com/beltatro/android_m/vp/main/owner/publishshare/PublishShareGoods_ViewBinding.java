/*
 * Binds the PublishShareGoods views. The constructor finds each required view in source by id,
 * casts it to the field's type and stores it on target. Three of them, the brand row, the floor
 * row and the commit button, also get debouncing click listeners that forward to target.click.
 * Their views are kept here so unbind can detach those listeners. unbind nulls every target field,
 * removes the listeners and drops target, so a second call throws.
 */
package com.beltatro.android_m.vp.main.owner.publishshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.main.owner.publishshare.views.EditTextWithScrollView;
import com.beltatro.android_m.vp.main.owner.publishshare.views.ShareNineGridLayou;

public class PublishShareGoods_ViewBinding<T extends PublishShareGoods> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener; the same goes for the two fields below.
     */
    private View shareBrandView;

    private View shareFloorView;

    private View commitBtnView;

    @UiThread
    public PublishShareGoods_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that also gets a click listener.
        View view;
        // Throws when the id is missing or the view is not of the given class; the quoted string
        // names the field in that error message.
        target.shareTextEt = Utils.
                findRequiredViewAsType
                        (source, R.id.share_text_et, "field 'shareTextEt'", EditTextWithScrollView.class);
        target.sharePictureGV = Utils.findRequiredViewAsType(source, R.id.share_picture_gv, "field 'sharePictureGV'", ShareNineGridLayou.class);
        // findRequiredView and castView do the lookup and the cast separately, so the raw view can
        // also be kept for the listener.
        view = Utils.findRequiredView(source, R.id.share_brand_ll, "field 'shareBrandLL' and method 'click'");
        target.shareBrandLL = Utils.castView(view, R.id.share_brand_ll, "field 'shareBrandLL'", LinearLayout.class);
        shareBrandView = view;
        // DebouncingOnClickListener ignores rapid repeat taps. All three listeners call the same
        // target.click, which gets the tapped view and must tell the three apart itself, such as
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_floor_ll, "field 'shareFloorLL' and method 'click'");
        target.shareFloorLL = Utils.castView(view, R.id.share_floor_ll, "field 'shareFloorLL'", LinearLayout.class);
        shareFloorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.shareProductSkuLL = Utils.findRequiredViewAsType(source, R.id.share_product_sku_ll, "field 'shareProductSkuLL'", LinearLayout.class);
        target.shareSkuNumberET = Utils.findRequiredViewAsType(source, R.id.share_sku_number_et, "field 'shareSkuNumberET'", EditText.class);
        target.shareNumberRecycleVIew = Utils.findRequiredViewAsType(source, R.id.share_number_recycle, "field 'shareNumberRecycleVIew'", RecyclerView.class);
        target.sharProductDkuConfirm = Utils.findRequiredViewAsType(source, R.id.share_product_sku_confirm, "field 'sharProductDkuConfirm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_commit_btn, "field 'commitBtn' and method 'click'");
        target.commitBtn = Utils.castView(view, R.id.share_commit_btn, "field 'commitBtn'", Button.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.shareNumberEt = Utils.findRequiredViewAsType(source, R.id.share_number_et, "field 'shareNumberEt'", TextView.class);
        target.shareBrandTV = Utils.findRequiredViewAsType(source, R.id.share_brand_tv, "field 'shareBrandTV'", TextView.class);
        target.shareFloorTv = Utils.findRequiredViewAsType(source, R.id.share_floor_tv, "field 'shareFloorTv'", TextView.class);
        target.shareMarketCb = Utils.findRequiredViewAsType(source, R.id.share_market_cb, "field 'shareMarketCb'", CheckBox.class);
        target.shareTmallCb = Utils.findRequiredViewAsType(source, R.id.share_tmall_cb, "field 'shareTmallCb'", CheckBox.class);
        target.shareAPPCb = Utils.findRequiredViewAsType(source, R.id.share_app_cb, "field 'shareAPPCb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and checked first, so a second unbind throws IllegalStateException
        // before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.shareTextEt = null;
        target.sharePictureGV = null;
        target.shareBrandLL = null;
        target.shareFloorLL = null;
        target.shareProductSkuLL = null;
        target.shareSkuNumberET = null;
        target.shareNumberRecycleVIew = null;
        target.sharProductDkuConfirm = null;
        target.commitBtn = null;
        target.shareNumberEt = null;
        target.shareBrandTV = null;
        target.shareFloorTv = null;
        target.shareMarketCb = null;
        target.shareTmallCb = null;
        target.shareAPPCb = null;

        // Listeners are cleared on the kept views, not through target's fields, which were just
        // set to null.
        shareBrandView.setOnClickListener(null);
        shareBrandView = null;
        shareFloorView.setOnClickListener(null);
        shareFloorView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

        // Clearing target last marks this binding as used up for the check above.
        this.target = null;
    }
}
