/*
 * Binds SearchResultFragment's recycler view, back-to-top image and sort bar from its inflated
 * layout, and clears them again on unbind. findRequiredViewAsType fails when an id is missing or
 * has another type. unbind sets all three fields to null, which is why the fragment checks its
 * views for null in late callbacks.
 */
package com.beltatro.android_m.vp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.sortview.SortGroupView;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.erc_search, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mReturn = Utils.findRequiredViewAsType(source, R.id.iv_result_return, "field 'mReturn'", ImageView.class);
    target.mSortGroupView = Utils.findRequiredViewAsType(source, R.id.sgv_commodity, "field 'mSortGroupView'", SortGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mReturn = null;
    target.mSortGroupView = null;

    this.target = null;
  }
}
