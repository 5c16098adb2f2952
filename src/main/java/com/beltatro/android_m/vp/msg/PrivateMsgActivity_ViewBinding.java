/*
 * Looks up the activity's message container in a given view tree and hands it to the activity,
 * then later drops that reference; construction fills the field, unbind clears it, and a second
 * unbind throws.
 */
package com.beltatro.android_m.vp.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class PrivateMsgActivity_ViewBinding<T extends PrivateMsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if fl_msg is missing or is not a FrameLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_msg, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;

    this.target = null;
  }
}
