/*
 * Connects a WheelSelectorWindow to its inflated view by filling mWheelView and routing the submit
 * and cancel buttons to the window's methods. unbind undoes this and may run only once.
 */
package com.beltatro.android_m.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class WheelSelectorWindow_ViewBinding<T extends WheelSelectorWindow> implements Unbinder {
  protected T target;

  private View viewJBtnSubmit;

  private View viewJBtnCancel;

  @UiThread
  public WheelSelectorWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups fail with an exception naming the field or method if the id is
    // absent from the layout.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.j_optionspicker, "field 'mWheelView'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.j_btnSubmit, "method 'submit'");
    viewJBtnSubmit = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.j_btnCancel, "method 'cancel'");
    viewJBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWheelView = null;

    viewJBtnSubmit.setOnClickListener(null);
    viewJBtnSubmit = null;
    viewJBtnCancel.setOnClickListener(null);
    viewJBtnCancel = null;

    this.target = null;
  }
}
