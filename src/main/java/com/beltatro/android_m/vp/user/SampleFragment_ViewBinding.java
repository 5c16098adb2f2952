/*
 * Binds a SampleFragment's recyclerView field to the R.id.recyclerView view under source and
 * clears it again in unbind. The lookup fails if that view is missing or not an EasyRecyclerView.
 * Because target is nulled after the first unbind, a second call throws IllegalStateException.
 */
package com.beltatro.android_m.vp.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class SampleFragment_ViewBinding<T extends SampleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SampleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
