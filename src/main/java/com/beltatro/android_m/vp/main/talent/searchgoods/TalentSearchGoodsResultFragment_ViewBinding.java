/*
 * Binds the result list view by id into the fragment on creation and clears it on unbind. After
 * unbind, the null check in hideLoading keeps the posted refreshComplete from touching it.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class TalentSearchGoodsResultFragment_ViewBinding<T extends TalentSearchGoodsResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TalentSearchGoodsResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.erv_talent_search_goods_result, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
