/*
 * Binds SplashActivity.mSpIcon to the iv_sp_icon ImageView found in the given view and clears it
 * on unbind. findRequiredViewAsType throws when that view is missing or has the wrong type. unbind
 * throws IllegalStateException if called twice, because the first call nulls target.
 */
package com.beltatro.android_m.vp.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSpIcon = Utils.findRequiredViewAsType(source, R.id.iv_sp_icon, "field 'mSpIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpIcon = null;

    this.target = null;
  }
}
