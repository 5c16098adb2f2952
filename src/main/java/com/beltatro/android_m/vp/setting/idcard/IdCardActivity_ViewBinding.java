/*
 * Butter Knife binding for IdCardActivity. The constructor finds the edit text and the clear image
 * in the source view, assigns them to the activity, and routes taps on the image through a
 * debouncing listener to onClick. unbind nulls both fields and detaches that listener, and it
 * throws if called a second time.
 */
package com.beltatro.android_m.vp.setting.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class IdCardActivity_ViewBinding<T extends IdCardActivity> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public IdCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.idcard_edit = Utils.findRequiredViewAsType(source, R.id.idcard_edit, "field 'idcard_edit'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.idcard_img, "field 'idcard_img' and method 'onClick'");
    target.idcard_img = Utils.castView(view, R.id.idcard_img, "field 'idcard_img'", ImageView.class);
    // Held so that unbind can detach the click listener from this view.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idcard_edit = null;
    target.idcard_img = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
