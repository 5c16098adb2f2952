/*
 * Butter Knife-style binding: on construction it finds the search bar in the fragment's layout and
 * stores it in the fragment's mBar field, and unbind clears that field and the held fragment.
 */
package com.beltatro.android_m.vp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.SearchBar;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBar = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'mBar'", SearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second unbind throws here; each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBar = null;

    this.target = null;
  }
}
