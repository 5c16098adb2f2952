/*
 * Binds five views of the history fragment's layout into its fields by id when constructed, and
 * nulls them again on unbind so the fragment stops referring to them. Each lookup throws if the id
 * is missing from the layout or the view has a different type.
 */
package com.beltatro.android_m.vp.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.BGAFlowLayout;

public class SearchHistoryFragment_ViewBinding<T extends SearchHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'mDelete'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'mListView'", ListView.class);
    target.mHotListView = Utils.findRequiredViewAsType(source, R.id.lv_search_hot_tag, "field 'mHotListView'", ListView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.bga_history_hot_tag, "field 'mFlowLayout'", BGAFlowLayout.class);
    // mC is the overlay frame that SearchHistoryFragment shows or hides around the hot list.
    target.mC = Utils.findRequiredViewAsType(source, R.id.fl_search_history_click, "field 'mC'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so clearing twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDelete = null;
    target.mListView = null;
    target.mHotListView = null;
    target.mFlowLayout = null;
    target.mC = null;

    this.target = null;
  }
}
