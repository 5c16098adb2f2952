/*
 * Connects the BrandsFilter views to its fields and its click handler. The constructor finds each
 * view by id in source, casts it to the field's type and stores it on the target. Four buttons get
 * listeners that forward to target.onClick, and those button views are kept so unbind can detach
 * them. unbind clears the fields and listeners; a second call throws because target is already
 * null.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.vp.main.owner.publishshare.views.slideview.SidebarView;

public class BrandsFilter_ViewBinding<T extends BrandsFilter> implements Unbinder {
  protected T target;

  private View viewFilterReselected;

  private View viewFilterEnsure;

  private View viewTitleBarLeft;

  private View viewTalentMoreEnsure;

  /**
   * Runs on the UI thread, as marked, since it attaches click listeners to views.
   */
  @UiThread
  public BrandsFilter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in source, so the layout must contain every bound
    // id.
    view = Utils.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_brands_rv, "field 'mBrandRV'");
    target.mBrandRV = Utils.castView(view, R.id.filter_brands_rv, "field 'mBrandRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_category_rv, "field 'mCategotyRV'");
    target.mCategotyRV = Utils.castView(view, R.id.filter_category_rv, "field 'mCategotyRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.slide, "field 'slide'");
    target.slide = Utils.castView(view, R.id.slide, "field 'slide'", SidebarView.class);
    view = Utils.findRequiredView(source, R.id.blank, "field 'blackView'");
    // No cast is needed here because the blackView field is declared as a plain View.
    target.blackView = view;
    view = Utils.findRequiredView(source, R.id.brands_filter_rl, "field 'rootRL'");
    target.rootRL = Utils.castView(view, R.id.brands_filter_rl, "field 'rootRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_detail_brands_rl, "field 'detailLL'");
    target.detailLL = Utils.castView(view, R.id.filter_detail_brands_rl, "field 'detailLL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_brands_category_ll, "field 'brandsAndCategoryLL'");
    target.brandsAndCategoryLL = Utils.castView(view, R.id.filter_brands_category_ll, "field 'brandsAndCategoryLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_reselected, "method 'onClick'");
    viewFilterReselected = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_ensure, "method 'onClick'");
    viewFilterEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "method 'onClick'");
    viewTitleBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.talent_more_ensure, "method 'onClick'");
    viewTalentMoreEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local first lets the null check catch a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBrandRV = null;
    target.mCategotyRV = null;
    target.slide = null;
    target.blackView = null;
    target.rootRL = null;
    target.detailLL = null;
    target.brandsAndCategoryLL = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // target through their click handlers.
    viewFilterReselected.setOnClickListener(null);
    viewFilterReselected = null;
    viewFilterEnsure.setOnClickListener(null);
    viewFilterEnsure = null;
    viewTitleBarLeft.setOnClickListener(null);
    viewTitleBarLeft = null;
    viewTalentMoreEnsure.setOnClickListener(null);
    viewTalentMoreEnsure = null;

    // Clearing target last marks the binding as used up; a later unbind hits the check above.
    this.target = null;
  }
}
