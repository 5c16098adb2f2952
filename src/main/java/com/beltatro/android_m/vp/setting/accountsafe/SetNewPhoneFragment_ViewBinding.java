/*
 * Connects SetNewPhoneFragment to its layout. The constructor assigns all seven bound views and
 * sends clicks on the next button to the fragment's onClick through a debouncing listener. unbind
 * nulls those fields, detaches that listener, and throws if called a second time. A missing view
 * or a view of the wrong type makes binding throw at once rather than failing later at use.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.validateviw.GetValidate;

public class SetNewPhoneFragment_ViewBinding<T extends SetNewPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the next button, since the fragment's mNext
   * is cleared first.
   */
  private View viewNext;

  @UiThread
  public SetNewPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSetNewPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_setnewphone_layout, "field 'mSetNewPhoneLayout'", LinearLayout.class);
    target.mNewPhone = Utils.findRequiredViewAsType(source, R.id.et_newphone, "field 'mNewPhone'", EditText.class);
    target.mGetValidate = Utils.findRequiredViewAsType(source, R.id.et_setphone_validate_code, "field 'mGetValidate'", GetValidate.class);
    // Next is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_setphone_next, "field 'mNext' and method 'onClick'");
    target.mNext = Utils.castView(view, R.id.btn_setphone_next, "field 'mNext'", Button.class);
    viewNext = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not reach onClick, and bindAccount, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, R.id.set_phone_success_layout, "field 'mSuccessLayout'", LinearLayout.class);
    target.mShowNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_newphone, "field 'mShowNewPhone'", TextView.class);
    // Confirm gets no listener here; initViews attaches the fragment itself.
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.btn_setphone_confirm, "field 'mConfirm'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetNewPhoneLayout = null;
    target.mNewPhone = null;
    target.mGetValidate = null;
    target.mNext = null;
    target.mSuccessLayout = null;
    target.mShowNewPhone = null;
    target.mConfirm = null;

    // Detaching the listener also drops the anonymous class's captured reference to the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
