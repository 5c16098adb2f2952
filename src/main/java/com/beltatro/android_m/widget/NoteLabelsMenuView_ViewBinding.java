/*
 * The one-argument constructor uses the target view as its own search root, so mImgGoods is looked
 * up among that view's children. The lookup fails if the id is missing or is not a TextView.
 */
package com.beltatro.android_m.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

/**
 * Butter Knife binding: finds the goods label entry; unbind clears it and may be called only once.
 */
public class NoteLabelsMenuView_ViewBinding<T extends NoteLabelsMenuView> implements Unbinder {
  protected T target;

  @UiThread
  public NoteLabelsMenuView_ViewBinding(T target) {
    this(target, target);
  }

  @UiThread
  public NoteLabelsMenuView_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgGoods = Utils.findRequiredViewAsType(source, R.id.iv_addpicfiter_good, "field 'mImgGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgGoods = null;

    this.target = null;
  }
}
