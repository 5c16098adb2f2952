/*
 * Binds two views of a MainFragment from its root view when constructed and sets them back to null
 * on unbind, which may run only once per binding.
 */
package com.beltatro.android_m.vp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the exception thrown when the id is absent from source or
    // its view is not of the given type.
    target.mADContainer = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'mADContainer'", RelativeLayout.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_ad_count_down, "field 'mCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mADContainer = null;
    target.mCountDown = null;

    // Clearing target makes a repeated unbind fail the check above.
    this.target = null;
  }
}
