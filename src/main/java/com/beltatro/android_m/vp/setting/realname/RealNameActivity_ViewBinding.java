/*
 * Attaches RealNameActivity's two annotated views to the inflated layout and sends clicks on the
 * clear image to its onClick; unbind reverses this.
 */
package com.beltatro.android_m.vp.setting.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can take the click listener off the clear image.
   */
  private View viewRealnameImg;

  @UiThread
  public RealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.realname_edit = Utils.findRequiredViewAsType(source, R.id.realname_edit, "field 'realname_edit'", EditText.class);
    // findRequiredView throws if the layout has no view with this id, and its message includes
    // this description of the field and method.
    view = Utils.findRequiredView(source, R.id.realname_img, "field 'realname_img' and method 'onClick'");
    target.realname_img = Utils.castView(view, R.id.realname_img, "field 'realname_img'", ImageView.class);
    viewRealnameImg = view;
    // The debouncing listener drops quick repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realname_edit = null;
    target.realname_img = null;

    viewRealnameImg.setOnClickListener(null);
    viewRealnameImg = null;

    this.target = null;
  }
}
