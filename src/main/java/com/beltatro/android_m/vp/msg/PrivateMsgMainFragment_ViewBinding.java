/*
 * Attaches the main message fragment's header layout and count label found in a source view, and
 * nulls both fields plus its own target reference when unbound.
 */
package com.beltatro.android_m.vp.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class PrivateMsgMainFragment_ViewBinding<T extends PrivateMsgMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrivateMsgMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.noti_header, "field 'mHeader'", RelativeLayout.class);
    // tv_msg_count_main must be a TextView; a missing id or another type makes the lookup throw,
    // naming the field in its message.
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count_main, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mCount = null;

    this.target = null;
  }
}
