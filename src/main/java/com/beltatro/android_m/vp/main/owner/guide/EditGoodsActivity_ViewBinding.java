/*
 * Connects EditGoodsActivity's view fields and click handler to an inflated layout. The
 * constructor looks up each id in the source view and stores the typed view in the matching
 * activity field. For the six clickable views it also attaches a debouncing listener that forwards
 * to the activity's onClick, and keeps those views in private fields. unbind reverses this: it
 * clears every activity field, detaches the six listeners and drops the target, and a second call
 * throws.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class EditGoodsActivity_ViewBinding<T extends EditGoodsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect that the bindings were
     * already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set on them; the activity's own fields
     * are nulled separately.
     */
    private View supplyNameImgView;
    private View stateImgView;
    private View queryButtonView;
    private View brandSidImgView;
    private View lowerFrameButtonView;
    private View sureButtonView;

    @UiThread
    public EditGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source and casts the view to the field's type.
        // The quoted text names the field in the error raised when a view is missing or of the
        // wrong type.
        target.guide_edit_supplyname = Utils.findRequiredViewAsType(source, R.id.guide_edit_supplyname, "field 'guide_edit_supplyname'", TextView.class);
        target.guide_edit_brandsid = Utils.findRequiredViewAsType(source, R.id.guide_edit_brandsid, "field 'guide_edit_brandsid'", TextView.class);
        target.guide_edit_shopnum = Utils.findRequiredViewAsType(source, R.id.guide_edit_shopnum, "field 'guide_edit_shopnum'", TextView.class);
        target.guide_edit_state = Utils.findRequiredViewAsType(source, R.id.guide_edit_state, "field 'guide_edit_state'", TextView.class);

        // The single local view is reused for each clickable lookup, so each listener is attached
        // right after its own lookup and cast.
        View view = Utils.findRequiredView(source, R.id.guide_edit_supplyname_img, "field 'guide_edit_supplyname_img' and method 'onClick'");
        target.guide_edit_supplyname_img = Utils.castView(view, R.id.guide_edit_supplyname_img, "field 'guide_edit_supplyname_img'", ImageView.class);
        supplyNameImgView = view;
        // The clicked view is forwarded so that the activity's onClick can dispatch on its id; the
        // debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        view = Utils.findRequiredView(source, R.id.guide_edit_brandsid_img, "field 'guide_edit_brandsid_img' and method 'onClick'");
        target.guide_edit_brandsid_img = Utils.castView(view, R.id.guide_edit_brandsid_img, "field 'guide_edit_brandsid_img'", ImageView.class);
        brandSidImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.guide_edit_state_img, "field 'guide_edit_state_img' and method 'onClick'");
        target.guide_edit_state_img = Utils.castView(view, R.id.guide_edit_state_img, "field 'guide_edit_state_img'", ImageView.class);
        stateImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.guide_btn_query, "field 'guide_btn_query' and method 'onClick'");
        target.guide_btn_query = Utils.castView(view, R.id.guide_btn_query, "field 'guide_btn_query'", Button.class);
        queryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // These two views take no clicks, so they are only typed and stored.
        target.guide_query_recyclerview = Utils.findRequiredViewAsType(source, R.id.guide_query_recyclerview, "field 'guide_query_recyclerview'", RecyclerView.class);
        target.guide_rela = Utils.findRequiredViewAsType(source, R.id.guide_rela, "field 'guide_rela'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.guide_btn_lowerFrame, "field 'guide_btn_lowerFrame' and method 'onClick'");
        target.guide_btn_lowerFrame = Utils.castView(view, R.id.guide_btn_lowerFrame, "field 'guide_btn_lowerFrame'", Button.class);
        lowerFrameButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.guide_btn_sure, "field 'guide_btn_sure' and method 'onClick'");
        target.guide_btn_sure = Utils.castView(view, R.id.guide_btn_sure, "field 'guide_btn_sure'", Button.class);
        sureButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.guide_edit_progress = Utils.findRequiredViewAsType(source, R.id.guide_edit_progress, "field 'guide_edit_progress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guide_edit_supplyname = null;
        target.guide_edit_brandsid = null;
        target.guide_edit_shopnum = null;
        target.guide_edit_state = null;
        target.guide_edit_supplyname_img = null;
        target.guide_edit_brandsid_img = null;
        target.guide_edit_state_img = null;
        target.guide_btn_query = null;
        target.guide_query_recyclerview = null;
        target.guide_rela = null;
        target.guide_btn_lowerFrame = null;
        target.guide_btn_sure = null;

        target.guide_edit_progress = null;

        // Listeners are removed because each anonymous listener holds the activity through target;
        // clearing them breaks that link even if the views outlive this binding.
        supplyNameImgView.setOnClickListener(null);
        supplyNameImgView = null;


        brandSidImgView.setOnClickListener(null);
        brandSidImgView = null;

        stateImgView.setOnClickListener(null);
        stateImgView = null;

        queryButtonView.setOnClickListener(null);
        queryButtonView = null;

        lowerFrameButtonView.setOnClickListener(null);
        lowerFrameButtonView = null;

        sureButtonView.setOnClickListener(null);
        sureButtonView = null;

        this.target = null;
    }
}
