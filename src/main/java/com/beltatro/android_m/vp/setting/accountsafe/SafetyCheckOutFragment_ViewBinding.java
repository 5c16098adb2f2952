/*
 * Assigns SafetyCheckOutFragment's three bound views from its layout and clears them in unbind. No
 * click listeners are set here; the fragment attaches its own listener to the next button in
 * initViews.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.validateviw.GetValidate;

public class SafetyCheckOutFragment_ViewBinding<T extends SafetyCheckOutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SafetyCheckOutFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.mSetPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone, "field 'mSetPhone'", TextView.class);
    target.mValidate = Utils.findRequiredViewAsType(source, R.id.et_safety_validate_code, "field 'mValidate'", GetValidate.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.btn_safety_next, "field 'mNext'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetPhone = null;
    target.mValidate = null;
    target.mNext = null;

    this.target = null;
  }
}
