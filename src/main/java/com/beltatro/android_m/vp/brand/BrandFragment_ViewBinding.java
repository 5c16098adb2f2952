/*
 * Binds BrandFragment's view fields from its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type, and wires the follow button to the fragment's
 * onClick through a debouncing listener. unbind reverses this: it nulls every bound field and the
 * button's listener. It may run only once; a second call throws IllegalStateException.
 */
package com.beltatro.android_m.vp.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableLayout;

public class BrandFragment_ViewBinding<T extends BrandFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's fields are cleared.
   */
  private View focusView;

  @UiThread
  public BrandFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or a view of another type throws here, so no field is left null after
    // construction.
    target.brandPortrait = Utils.findRequiredViewAsType(source, R.id.iv_brand_portrait, "field 'brandPortrait'", ImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.iv_brand_bg, "field 'background'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.iv_brand_name, "field 'brandName'", TextView.class);
    // Looked up once as a plain View, so the same instance serves both the mFocus field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tv_brand_focus, "field 'mFocus' and method 'onClick'");
    target.mFocus = Utils.castView(view, R.id.tv_brand_focus, "field 'mFocus'", TextView.class);
    focusView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);

      }
    });
    target.brandContainer = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'brandContainer'", LinearLayout.class);
    target.aavgBrandHeader = Utils.findRequiredViewAsType(source, R.id.aavg_brand_header, "field 'aavgBrandHeader'", RelativeLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_brand_result, "field 'rlResult'", FrameLayout.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.sl_brand, "field 'mScrollableLayout'", ScrollableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandPortrait = null;
    target.background = null;
    target.brandName = null;
    target.mFocus = null;
    target.brandContainer = null;
    target.aavgBrandHeader = null;
    target.rlResult = null;
    target.mScrollableLayout = null;

    focusView.setOnClickListener(null);
    focusView = null;

    // Cleared last. The null target is what makes a repeated unbind fail.
    this.target = null;
  }
}
