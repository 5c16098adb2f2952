/*
 * Butter Knife binding for JobActivity. The constructor finds the edit text and the clear image in
 * the source view, assigns them to the activity, and routes taps on the image through a debouncing
 * listener to onClick. unbind nulls both fields and detaches that listener, and it throws if
 * called a second time.
 */
package com.beltatro.android_m.vp.setting.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class JobActivity_ViewBinding<T extends JobActivity> implements Unbinder {
  protected T target;

  private View clickView;

  @UiThread
  public JobActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.job_edit = Utils.findRequiredViewAsType(source, R.id.job_edit, "field 'job_edit'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.job_img, "field 'job_img' and method 'onClick'");
    target.job_img = Utils.castView(view, R.id.job_img, "field 'job_img'", ImageView.class);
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

    target.job_edit = null;
    target.job_img = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
