/*
 * Butter Knife binding for RefundDetailFragment: the constructor finds the six item rows in the
 * inflated view and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.beltatro.android_m.vp.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PersonalItemView;

public class RefundDetailFragment_ViewBinding<T extends RefundDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RefundDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not a
    // PersonalItemView, so the layout must contain all six rows.
    target.mNum = Utils.findRequiredViewAsType(source, R.id.piv_refund_num, "field 'mNum'", PersonalItemView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.piv_refund_price, "field 'mPrice'", PersonalItemView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.piv_refund_apply_time, "field 'mApplyTime'", PersonalItemView.class);
    target.mJusticeResult = Utils.findRequiredViewAsType(source, R.id.piv_refund_justice_result, "field 'mJusticeResult'", PersonalItemView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.piv_refund_status, "field 'mStatus'", PersonalItemView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.piv_refund_remark, "field 'mRemark'", PersonalItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared last, a second unbind fails with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNum = null;
    target.mPrice = null;
    target.mApplyTime = null;
    target.mJusticeResult = null;
    target.mStatus = null;
    target.mRemark = null;

    this.target = null;
  }
}
