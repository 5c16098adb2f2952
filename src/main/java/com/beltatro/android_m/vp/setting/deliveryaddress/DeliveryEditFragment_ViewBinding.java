/*
 * Binds the fragment's view fields to views looked up by id in the fragment's layout, and routes
 * taps on save, district and delete to target.onClick through ButterKnife's debouncing listener.
 * unbind undoes it: fields are nulled, listeners removed, and a second call throws.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PersonalEditItemView;
import com.beltatro.android_m.widget.PersonalItemView;

/**
 * Holds the target and the three clickable views until unbind, so their listeners can be removed
 * there.
 */
public class DeliveryEditFragment_ViewBinding<T extends DeliveryEditFragment> implements Unbinder {
  protected T target;

  private View viewTvDeleteAddress;

  private View viewTvSaveAddress;

  private View viewPeivDistrict;

  @UiThread
  public DeliveryEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as View and then cast, so the same reference gets the listener
    // and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save_address, "field 'mSaveAddress' and method 'onClick'");
    target.mSaveAddress = Utils.castView(view, R.id.tv_save_address, "field 'mSaveAddress'", TextView.class);
    viewTvSaveAddress = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after the first, so one
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReceiverName = Utils.findRequiredViewAsType(source, R.id.peiv_receiver_name, "field 'mReceiverName'", PersonalEditItemView.class);
    target.mReceiverPhone = Utils.findRequiredViewAsType(source, R.id.peiv_receiver_phone, "field 'mReceiverPhone'", PersonalEditItemView.class);
    view = Utils.findRequiredView(source, R.id.peiv_district, "field 'mDistrict' and method 'onClick'");
    target.mDistrict = Utils.castView(view, R.id.peiv_district, "field 'mDistrict'", PersonalItemView.class);
    viewPeivDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.peiv_delivery_address, "field 'mAddress'", PersonalEditItemView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mContent'", LinearLayout.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_address_container, "field 'mAddressContainer'", RelativeLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'mDeleteContainer' and method 'onClick'");
    target.mDeleteContainer = Utils.castView(view, R.id.tv_delete_address, "field 'mDeleteContainer'", TextView.class);
    viewTvDeleteAddress = view;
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
    // target is nulled at the end of this method, so this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSaveAddress = null;
    target.mReceiverName = null;
    target.mReceiverPhone = null;
    target.mDistrict = null;
    target.mAddress = null;
    target.mContent = null;
    target.mAddressContainer = null;
    target.line1 = null;
    target.mDeleteContainer = null;

    // Listeners are removed so the views no longer hold the fragment through the click handlers.
    viewTvSaveAddress.setOnClickListener(null);
    viewTvSaveAddress = null;
    viewPeivDistrict.setOnClickListener(null);
    viewPeivDistrict = null;
    viewTvDeleteAddress.setOnClickListener(null);
    viewTvDeleteAddress = null;

    this.target = null;
  }
}
