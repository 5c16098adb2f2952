/*
 * Wires the message detail fragment to its time, title, content and image views from a source
 * layout, and clears all four references on unbind.
 */
package com.beltatro.android_m.vp.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class PrivateMsgDetailFragment_ViewBinding<T extends PrivateMsgDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateMsgDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, and lookups run in
    // order, so a failure here leaves the fields set before it still assigned.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mContent'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_msg_ad, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mImg = null;

    this.target = null;
  }
}
