/*
 * Wires PushGroundingActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and routes clicks on the button and the check box to onclick
 * through debouncing listeners. unbind reverses this by nulling the fields, removing both
 * listeners and dropping the target.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class PushGroundingActivity_ViewBinding<T extends PushGroundingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the button's listener after the activity's field is cleared.
   */
  private View btnView;

  private View checkView;

  @UiThread
  public PushGroundingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, naming
    // the field in the message.
    target.pushgrounding_title = Utils.findRequiredViewAsType(source, R.id.pushgrounding_title, "field 'pushgrounding_title'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mgv_refund_gridView, "field 'mGridView'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pushgrounding_btn, "field 'pushgrounding_btn' and method 'onclick'");
    target.pushgrounding_btn = Utils.castView(view, R.id.pushgrounding_btn, "field 'pushgrounding_btn'", Button.class);
    btnView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one, so a fast
    // double tap does not reach onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pushgrounding_check, "field 'pushgrounding_check' and method 'onclick'");
    target.pushgrounding_check = Utils.castView(view, R.id.pushgrounding_check, "field 'pushgrounding_check'", CheckBox.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pushgrounding_title = null;
    target.mGridView = null;
    target.pushgrounding_btn = null;
    target.pushgrounding_check = null;

    btnView.setOnClickListener(null);
    btnView = null;

    checkView.setOnClickListener(null);
    checkView = null;

    this.target = null;
  }
}
