/*
 * Looks up the fragment's list view and empty-state stub in the inflated layout and assigns them
 * to its fields, then sets both fields to null on unbind.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class TalentListFragment_ViewBinding<T extends TalentListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TalentListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_talent_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.emptyShopping = Utils.findRequiredViewAsType(source, R.id.vs_empty_talent, "field 'emptyShopping'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.emptyShopping = null;

    this.target = null;
  }
}
