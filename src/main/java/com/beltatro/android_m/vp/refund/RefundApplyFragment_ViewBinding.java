/*
 * Connects the fragment's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id, assigns it to the matching field and, for the submit button and the
 * reason and amount rows, attaches a debouncing listener that forwards to the fragment's onClick.
 * It keeps those three clicked views so unbind can remove their listeners, then clears every field
 * and the target; a second unbind throws.
 */
package com.beltatro.android_m.vp.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

/**
 * Generic over the fragment type so a subclass of the fragment can reuse these bindings.
 */
public class RefundApplyFragment_ViewBinding<T extends RefundApplyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View commitView;
  private View reasonView;
  private View amountView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here, with a message
   * naming the field or method.
   */
  @UiThread
  public RefundApplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mThyy = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'mThyy'", EditText.class);
    target.mThsl = Utils.findRequiredViewAsType(source, R.id.et_refund_amount, "field 'mThsl'", EditText.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.et_refund_contact, "field 'mContact'", EditText.class);
    target.mContactWay = Utils.findRequiredViewAsType(source, R.id.et_refund_way, "field 'mContactWay'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mgv_refund_gridView, "field 'mGridView'", GridView.class);
    target.mItemMentionLeft = Utils.findRequiredViewAsType(source, R.id.tv_refund_item_mention, "field 'mItemMentionLeft'", TextView.class);
    target.mItemMentionMiddle = Utils.findRequiredViewAsType(source, R.id.tv_refund_item_mention2, "field 'mItemMentionMiddle'", TextView.class);
    target.mItemMentionRight = Utils.findRequiredViewAsType(source, R.id.tv_refund_item_mention3, "field 'mItemMentionRight'", TextView.class);
    // The submit button is both a field and a click source, so it is found as a plain view first
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_refund_sendapply, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.bt_refund_sendapply, "field 'mCommit'", Button.class);
    commitView = view;
    // The debouncing listener sends clicks to the fragment's onClick, where the view id chooses
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefundeRemark = Utils.findRequiredViewAsType(source, R.id.et_refund_thsm, "field 'mRefundeRemark'", EditText.class);
    target.mAliAccount = Utils.findRequiredViewAsType(source, R.id.et_refund_ali_account, "field 'mAliAccount'", EditText.class);
    target.mAliAccountC = Utils.findRequiredViewAsType(source, R.id.rl_refund_ali_account, "field 'mAliAccountC'", RelativeLayout.class);
    target.mRefundTC = Utils.findRequiredViewAsType(source, R.id.rl_refund_type, "field 'mRefundTC'", RelativeLayout.class);
    // The reason row is bound only for clicks and gets no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_refund_apply_reason, "method 'onClick'");
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_apply_amount, "method 'onClick'");
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor: it clears every bound field and detaches the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThyy = null;
    target.mThsl = null;
    target.mContact = null;
    target.mContactWay = null;
    target.mGridView = null;
    target.mItemMentionLeft = null;
    target.mItemMentionMiddle = null;
    target.mItemMentionRight = null;
    target.mCommit = null;
    target.mRefundeRemark = null;
    target.mAliAccount = null;
    target.mAliAccountC = null;
    target.mRefundTC = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    commitView.setOnClickListener(null);
    commitView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    amountView.setOnClickListener(null);
    amountView = null;

    // Clearing the target last is what makes the next unbind call throw.
    this.target = null;
  }
}
