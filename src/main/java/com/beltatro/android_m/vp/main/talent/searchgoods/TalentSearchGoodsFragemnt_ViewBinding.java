/*
 * Binds the search bar into the fragment by id on creation and clears it on unbind, so mBar must
 * not be used after unbind.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.SearchBar;

public class TalentSearchGoodsFragemnt_ViewBinding<T extends TalentSearchGoodsFragemnt> implements Unbinder {
  protected T target;

  @UiThread
  public TalentSearchGoodsFragemnt_ViewBinding(T target, View source) {
    this.target = target;

    target.mBar = Utils.findRequiredViewAsType(source, R.id.sb_talent_search_bar, "field 'mBar'", SearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBar = null;

    this.target = null;
  }
}
