/*
 * Butter Knife binding for RefundExpressFragment: the constructor assigns four text fields and the
 * commit button and routes button clicks to onClick. unbind clears the fields and removes the
 * listener.
 */
package com.beltatro.android_m.vp.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class RefundExpressFragment_ViewBinding<T extends RefundExpressFragment> implements Unbinder {
  protected T target;

  private View commitView;

  @UiThread
  public RefundExpressFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mExpressContact = Utils.findRequiredViewAsType(source, R.id.et_refund_express_contact, "field 'mExpressContact'", EditText.class);
    target.mExpressContactway = Utils.findRequiredViewAsType(source, R.id.et_refund_express_contactway, "field 'mExpressContactway'", EditText.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.et_refund_express, "field 'mExpress'", EditText.class);
    target.mExpressNumber = Utils.findRequiredViewAsType(source, R.id.et_refund_express_numbeer, "field 'mExpressNumber'", EditText.class);
    // The button is first looked up untyped, so the same view can be cast into mCommit and also
    // get the click listener. commitView keeps it for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_express_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.btn_express_commit, "field 'mCommit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener ignores a repeated tap that arrives before its debounce resets, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mExpressContact = null;
    target.mExpressContactway = null;
    target.mExpress = null;
    target.mExpressNumber = null;
    target.mCommit = null;

    // The listener holds target, so it is detached before the references are dropped.
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
