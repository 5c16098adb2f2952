/*
 * Butter Knife binding for FeedBackActivity. The constructor looks up the four views in the source
 * view, stores them in the activity's fields, and wires the commit button to the activity's
 * onClick through a debouncing listener. unbind reverses that by clearing the fields and the
 * listener, and it can succeed only once per binding.
 */
package com.beltatro.android_m.vp.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'mFeedBack'", RadioGroup.class);
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback_feedback, "field 'mEditFeedback'", EditText.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback_feedback, "field 'mFeedback'", TextView.class);
    // The commit view is kept so that unbind can later remove its listener.
    View view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.btn_feedback_commit, "field 'mCommit'", Button.class);
    commitView = view;
    // doClick passes the tapped view itself to onClick, so the id check there matches the commit
    // button.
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
    // A second unbind fails fast instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedBack = null;
    target.mEditFeedback = null;
    target.mFeedback = null;
    target.mCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
