/*
 * Binds the fragment's picture grid, text field and publish button from the inflated layout, and
 * clears those fields again on unbind. The constructor looks up each id in source and casts it to
 * the field's type, and unbind nulls the same fields plus its own target, so the binding can be
 * released only once.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.NineView;

public class EditPublishFragment_ViewBinding<T extends EditPublishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EditPublishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mNineView = Utils.findRequiredViewAsType(source, R.id.iv_show_select_pic, "field 'mNineView'", NineView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mPublish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNineView = null;
    target.mContent = null;
    target.mPublish = null;

    // Dropping the reference lets the fragment be collected and marks this binding as used.
    this.target = null;
  }
}
