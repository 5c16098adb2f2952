/*
 * Binds SignActivity's four view fields from a root view by resource id and clears them on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.beltatro.android_m.vp.main.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.CustomGridView;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, and the
    // error message names the field.
    target.show = Utils.findRequiredViewAsType(source, R.id.show_year, "field 'show'", TextView.class);
    target.myDate = Utils.findRequiredViewAsType(source, R.id.myDate, "field 'myDate'", CustomGridView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", Button.class);
    target.mPrent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mPrent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.show = null;
    target.myDate = null;
    target.sign = null;
    target.mPrent = null;

    this.target = null;
  }
}
