/*
 * Wires AccountSafeFragment to its layout. The constructor finds the phone TextView and the
 * update-phone row, and sends the row's clicks to the fragment's onClick through a debouncing
 * listener. unbind undoes all of this and may run only once per instance.
 */
package com.beltatro.android_m.vp.setting.accountsafe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class AccountSafeFragment_ViewBinding<T extends AccountSafeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, since the row has no field on the fragment.
   */
  private View viewUpdatePhone;

  @UiThread
  public AccountSafeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_phone, "method 'onClick'");
    viewUpdatePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhone = null;

    viewUpdatePhone.setOnClickListener(null);
    viewUpdatePhone = null;

    this.target = null;
  }
}
