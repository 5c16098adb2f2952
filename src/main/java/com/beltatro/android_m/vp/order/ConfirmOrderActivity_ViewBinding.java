/*
 * Fills the confirm-order activity's view fields from source and sends clicks on the confirm text
 * to the activity's onClick. Each lookup fails at once if its id is missing or has the wrong type.
 * unbind undoes every assignment, detaches the listener and clears target, so a second call
 * throws.
 */
package com.beltatro.android_m.vp.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm view apart from the field so that unbind can remove its listener.
   */
  private View confirmView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ExpandableListView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_confirm_container, "field 'mContainer'", LinearLayout.class);
    target.mConfirmContainer = Utils.findRequiredViewAsType(source, R.id.rl_confirm_container, "field 'mConfirmContainer'", RelativeLayout.class);
    target.mAmountAndFreight = Utils.findRequiredViewAsType(source, R.id.tv_confirm_amountx_freight, "field 'mAmountAndFreight'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.mTvMoney, "field 'mTvMoney'", TextView.class);
    // Looked up once as a plain View so that the same view can be both cast into mTvConfirm and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mContainer = null;
    target.mConfirmContainer = null;
    target.mAmountAndFreight = null;
    target.mTvMoney = null;
    target.mTvConfirm = null;

    // Removing the listener drops its reference to target, which the anonymous class captured.
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
