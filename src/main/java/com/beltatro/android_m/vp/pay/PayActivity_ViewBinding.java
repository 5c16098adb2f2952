/*
 * Fills PayActivity's price text, goods list and pay button from source and sends taps on the
 * button to the activity's onClick. A missing id or wrong type fails during construction. unbind
 * clears the fields and the listener, and may run once.
 */
package com.beltatro.android_m.vp.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the pay button.
   */
  private View payWechatView;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mPrice'", TextView.class);
    target.mGoods = Utils.findRequiredViewAsType(source, R.id.lv_pay_goods, "field 'mGoods'", ListView.class);
    // The button is found once as a View, then cast into the field and given the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "field 'mPayWechat' and method 'onClick'");
    target.mPayWechat = Utils.castView(view, R.id.btn_pay_wechat, "field 'mPayWechat'", Button.class);
    payWechatView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrice = null;
    target.mGoods = null;
    target.mPayWechat = null;

    payWechatView.setOnClickListener(null);
    payWechatView = null;

    this.target = null;
  }
}
