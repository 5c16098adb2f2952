/*
 * Attaches SelectSexFragment's two promotion views to the layout and connects its four choice
 * buttons to its onClick; unbind undoes both.
 */
package com.beltatro.android_m.vp.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class SelectSexFragment_ViewBinding<T extends SelectSexFragment> implements Unbinder {
  protected T target;

  /**
   * The fragment has no fields for the four buttons, so their views are held here only so unbind
   * can remove their listeners.
   */
  private View viewBtnMan;

  private View viewBtnWoman;

  private View viewBtnChildren;

  private View viewBtnPay;

  @UiThread
  public SelectSexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, this throws with the given description
    // in the message.
    target.promotion = Utils.findRequiredViewAsType(source, R.id.iv_splash_pro, "field 'promotion'", ImageView.class);
    target.promotionC = Utils.findRequiredViewAsType(source, R.id.fl_splash_pro, "field 'promotionC'", FrameLayout.class);
    // For the buttons only the click method is bound, and every one forwards to the same onClick,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_man, "method 'onClick'");
    viewBtnMan = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_woman, "method 'onClick'");
    viewBtnWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_children, "method 'onClick'");
    viewBtnChildren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.promotion = null;
    target.promotionC = null;

    // Removing the listeners means the buttons no longer hold the fragment through target once it
    // is unbound.
    viewBtnMan.setOnClickListener(null);
    viewBtnMan = null;
    viewBtnWoman.setOnClickListener(null);
    viewBtnWoman = null;
    viewBtnChildren.setOnClickListener(null);
    viewBtnChildren = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;

    this.target = null;
  }
}
