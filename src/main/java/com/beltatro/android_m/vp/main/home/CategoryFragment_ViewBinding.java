/*
 * Binds CategoryFragment's search bar from the inflated view by R.id.csb_category when
 * constructed, and nulls it on unbind. findRequiredViewAsType throws if the view is missing or of
 * the wrong type.
 */
package com.beltatro.android_m.vp.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.CategorySearchBar;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.csb_category, "field 'mSearchBar'", CategorySearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled below after the first unbind, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchBar = null;

    this.target = null;
  }
}
