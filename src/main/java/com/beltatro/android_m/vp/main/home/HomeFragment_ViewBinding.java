/*
 * Binds and clears the HomeFragment search bar: the constructor finds R.id.hsb_home in the source
 * view and stores it as mSearchBar, and unbind nulls that field and the target, throwing if called
 * a second time.
 */
package com.beltatro.android_m.vp.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.MainSearchBar;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.hsb_home, "field 'mSearchBar'", MainSearchBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSearchBar = null;

    this.target = null;
  }
}
