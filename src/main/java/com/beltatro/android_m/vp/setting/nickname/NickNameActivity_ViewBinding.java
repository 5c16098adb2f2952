/*
 * Attaches NickNameActivity's two annotated views to the inflated layout and sends clicks on the
 * clear image to its onClick; unbind undoes both.
 */
package com.beltatro.android_m.vp.setting.nickname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the clear image.
   */
  private View viewNicknameImg;

  @UiThread
  public NickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nickname_edit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nickname_edit'", EditText.class);
    // findRequiredView throws if the layout has no view with this id, and its message includes
    // this description of the field and method.
    view = Utils.findRequiredView(source, R.id.nickname_img, "field 'nickname_img' and method 'onClick'");
    target.nickname_img = Utils.castView(view, R.id.nickname_img, "field 'nickname_img'", ImageView.class);
    viewNicknameImg = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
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
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickname_edit = null;
    target.nickname_img = null;

    viewNicknameImg.setOnClickListener(null);
    viewNicknameImg = null;

    this.target = null;
  }
}
