/*
 * Binds and releases MyQRCodeActivity's QR image view: the constructor finds iv_code in the given
 * source view as an ImageView and stores it on the activity, and unbind sets it back to null.
 */
package com.beltatro.android_m.vp.main.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class MyQRCodeActivity_ViewBinding<T extends MyQRCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQRCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mQRCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQRCode = null;

    this.target = null;
  }
}
