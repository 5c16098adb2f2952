/*
 * Binds IntegralRecordActivity's list, total and rule views by id on construction and clears them
 * on unbind, which may run only once.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class IntegralRecordActivity_ViewBinding<T extends IntegralRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the expected type,
    // so a layout missing any of the three views fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_integral_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_integral_num, "field 'mTotalNum'", TextView.class);
    target.mRule = Utils.findRequiredViewAsType(source, R.id.tv_integral_rule, "field 'mRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTotalNum = null;
    target.mRule = null;

    this.target = null;
  }
}
