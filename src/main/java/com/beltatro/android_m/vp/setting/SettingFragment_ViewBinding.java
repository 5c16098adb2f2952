/*
 * Connects SettingFragment's eight menu views to its fields and sends each view's clicks to the
 * fragment's onClick, matching the fragment's BindView and OnClick annotations. The constructor
 * finds each view by id in the inflated source, casts it into the matching field, keeps it
 * privately and attaches a debouncing listener. unbind clears the fields, removes every listener
 * and forgets the target, so it can run only once per binding.
 */
package com.beltatro.android_m.vp.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.NotificationItemView;

/**
 * The type parameter lets the binding serve SettingFragment subclasses. Fields are assigned
 * directly, so they cannot be private in the fragment.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  protected T target;

  /**
   * The private view references exist only so that unbind can detach the click listeners.
   */
  private View viewPersonal;

  private View viewAddress;

  private View viewInviteCode;

  private View viewAccountSafe;

  private View viewGeneral;

  private View viewAboutShopin;

  private View viewFeedback;

  private View viewQuit;

  /**
   * Called on the UI thread with an inflated root. findRequiredView throws when an id is missing,
   * so each id listed here must stay in the layout passed as source.
   */
  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nfi_setting_personal, "field 'mNfiSettingPersonal' and method 'onClick'");
    target.mNfiSettingPersonal = Utils.castView(view, R.id.nfi_setting_personal, "field 'mNfiSettingPersonal'", NotificationItemView.class);
    viewPersonal = view;
    // All eight listeners route to one onClick, which chooses its action by view id. The
    // debouncing base drops further clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The invite-code row is bound second here though declared last in the fragment; each lookup
    // is independent, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.nfi_setting_invite_code, "field 'mInviteCode' and method 'onClick'");
    target.mInviteCode = Utils.castView(view, R.id.nfi_setting_invite_code, "field 'mInviteCode'", NotificationItemView.class);
    viewInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_address, "field 'mNfiSettingAddress' and method 'onClick'");
    target.mNfiSettingAddress = Utils.castView(view, R.id.nfi_setting_address, "field 'mNfiSettingAddress'", NotificationItemView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_account_safe, "field 'mNfiSettingAccountSafe' and method 'onClick'");
    target.mNfiSettingAccountSafe = Utils.castView(view, R.id.nfi_setting_account_safe, "field 'mNfiSettingAccountSafe'", NotificationItemView.class);
    viewAccountSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_general, "field 'mNfiSettingGeneral' and method 'onClick'");
    target.mNfiSettingGeneral = Utils.castView(view, R.id.nfi_setting_general, "field 'mNfiSettingGeneral'", NotificationItemView.class);
    viewGeneral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_abount_shopin, "field 'mNfiSettingAbountShopin' and method 'onClick'");
    target.mNfiSettingAbountShopin = Utils.castView(view, R.id.nfi_setting_abount_shopin, "field 'mNfiSettingAbountShopin'", NotificationItemView.class);
    viewAboutShopin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_setting_feedback, "field 'mNfiSettingFeedback' and method 'onClick'");
    target.mNfiSettingFeedback = Utils.castView(view, R.id.nfi_setting_feedback, "field 'mNfiSettingFeedback'", NotificationItemView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quit entry is a TextView, so its cast differs from the NotificationItemView rows.
    view = Utils.findRequiredView(source, R.id.tv_setting_quit, "field 'mQuit' and method 'onClick'");
    target.mQuit = Utils.castView(view, R.id.tv_setting_quit, "field 'mQuit'", TextView.class);
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNfiSettingPersonal = null;
    target.mInviteCode = null;
    target.mNfiSettingAddress = null;
    target.mNfiSettingAccountSafe = null;
    target.mNfiSettingGeneral = null;
    target.mNfiSettingAbountShopin = null;
    target.mNfiSettingFeedback = null;
    target.mQuit = null;

    // Detaching the listeners drops the views' references to listeners that capture target.
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAccountSafe.setOnClickListener(null);
    viewAccountSafe = null;
    viewGeneral.setOnClickListener(null);
    viewGeneral = null;
    viewAboutShopin.setOnClickListener(null);
    viewAboutShopin = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;

    // Nulling target last marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
