package com.beltatro.android_m.vp.main.talent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;

public class TalentShareActivity_ViewBinding<T extends TalentShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TalentShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if any required view is missing or has the wrong type, instead of leaving a
    // field null.
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_mynote_fresh, "field 'mPullRefresh'", PtrClassicFrameLayout.class);
    target.mRvHomeList = Utils.findRequiredViewAsType(source, R.id.fragment_mynote_list, "field 'mRvHomeList'", PinnedHeaderListView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_share_empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullRefresh = null;
    target.mRvHomeList = null;
    target.mEmpty = null;

    this.target = null;
  }
}
