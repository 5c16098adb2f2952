/*
 * Binds three views from a fragment's layout into that fragment's fields, then clears them on
 * unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.beltatro.android_m.vp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.jsbridge.BridgeWebView;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;

public class SMWebViewFragment_ViewBinding<T extends SMWebViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SMWebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type. The quoted field name appears in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_shopping, "field 'mWebView'", BridgeWebView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.vs_load_error_shopiing, "field 'mErrorView'", ViewStub.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_shoppingmall, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mErrorView = null;
    target.mPtrLayout = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
