/*
 * Connects PersonalFragment's layout views to its fields and sends their clicks to its single
 * onClick, following the ButterKnife Unbinder contract. The constructor finds each view by id in
 * source and casts it to the field's widget type. It stores the view in the fragment, keeps its
 * own private reference to it and attaches a debouncing listener that calls target.onClick. unbind
 * reverses all of this: it nulls the fragment's view fields, detaches every stored listener and
 * drops the target, so a second call throws. The constructor expects an inflated layout on the UI
 * thread, and unbind must run once before that layout is dropped.
 */
package com.beltatro.android_m.vp.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PersonalItemView;
import com.beltatro.android_m.widget.PersonalStarItemView;

/**
 * The type parameter lets one binding serve PersonalFragment subclasses. The fragment's fields are
 * assigned directly, so they cannot be private there.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected at its start.
   */
  protected T target;

  /**
   * Each private View field keeps a clicked view so unbind can remove its listener after the
   * fragment's own fields are cleared; viewSaveInfo has no matching fragment field.
   */
  private View viewSex;

  private View viewBirthday;

  private View viewIncome;

  private View viewIdCard;

  private View viewProvince;

  private View viewJob;

  private View viewCity;

  private View viewAddress;

  private View viewName;

  private View viewUserPic;

  private View viewCode;

  private View viewRealname;

  private View viewSaveInfo;

  /**
   * findRequiredView throws when an id is missing from source, so a layout that drops any of these
   * ids fails here at bind time rather than with a later null field.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mParent is bound only as a field and gets no click listener, so unbind has no private view
    // to detach for it.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mParent'", RelativeLayout.class);
    // Lookup and cast are separate steps so the same view object can go into the fragment field
    // and into viewSex; castView throws if the view is not a PersonalStarItemView.
    view = Utils.findRequiredView(source, R.id.peiv_sex, "field 'mSex' and method 'onClick'");
    target.mSex = Utils.castView(view, R.id.peiv_sex, "field 'mSex'", PersonalStarItemView.class);
    viewSex = view;
    // The debouncing base drops any further click, on this or another debounced view, until a
    // runnable posted to the main thread re-enables clicks. Every row calls the same onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_birthday, "field 'mBirthday' and method 'onClick'");
    target.mBirthday = Utils.castView(view, R.id.peiv_birthday, "field 'mBirthday'", PersonalItemView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_income, "field 'mIncome' and method 'onClick'");
    target.mIncome = Utils.castView(view, R.id.peiv_income, "field 'mIncome'", PersonalItemView.class);
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_idcard, "field 'mIdCard' and method 'onClick'");
    target.mIdCard = Utils.castView(view, R.id.peiv_idcard, "field 'mIdCard'", PersonalItemView.class);
    viewIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_province, "field 'mProvince' and method 'onClick'");
    // Sex, province and city use PersonalStarItemView, while the other rows use PersonalItemView.
    // The class given here must match the widget in the layout, or the cast fails.
    target.mProvince = Utils.castView(view, R.id.peiv_province, "field 'mProvince'", PersonalStarItemView.class);
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_profession, "field 'mJob' and method 'onClick'");
    target.mJob = Utils.castView(view, R.id.peiv_profession, "field 'mJob'", PersonalItemView.class);
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_city, "field 'mCity' and method 'onClick'");
    target.mCity = Utils.castView(view, R.id.peiv_city, "field 'mCity'", PersonalStarItemView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_address, "field 'mAddress' and method 'onClick'");
    target.mAddress = Utils.castView(view, R.id.peiv_address, "field 'mAddress'", PersonalItemView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_nickname, "field 'mName' and method 'onClick'");
    target.mName = Utils.castView(view, R.id.peiv_nickname, "field 'mName'", PersonalItemView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The profile picture is a plain ImageView, unlike the item-view rows around it.
    view = Utils.findRequiredView(source, R.id.iv_user_pic, "field 'mUserPic' and method 'onClick'");
    target.mUserPic = Utils.castView(view, R.id.iv_user_pic, "field 'mUserPic'", ImageView.class);
    viewUserPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_code, "field 'mCode' and method 'onClick'");
    target.mCode = Utils.castView(view, R.id.peiv_code, "field 'mCode'", PersonalItemView.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peiv_realname, "field 'realname' and method 'onClick'");
    target.realname = Utils.castView(view, R.id.peiv_realname, "field 'realname'", PersonalItemView.class);
    viewRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The save button is looked up only for its click listener; no fragment field receives it, so
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_save_info, "method 'onClick'");
    viewSaveInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Because of CallSuper, subclasses that override unbind must call this version so that every
   * listener is still detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the fragment outlive its view without keeping the old
    // view hierarchy reachable.
    target.mParent = null;
    target.mSex = null;
    target.mBirthday = null;
    target.mIncome = null;
    target.mIdCard = null;
    target.mProvince = null;
    target.mJob = null;
    target.mCity = null;
    target.mAddress = null;
    target.mName = null;
    target.mUserPic = null;
    target.mCode = null;
    target.realname = null;

    // Removing each listener breaks the reference from the view to its anonymous listener, which
    // captures target.
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewIdCard.setOnClickListener(null);
    viewIdCard = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewUserPic.setOnClickListener(null);
    viewUserPic = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewRealname.setOnClickListener(null);
    viewRealname = null;
    viewSaveInfo.setOnClickListener(null);
    viewSaveInfo = null;

    // Nulling target last marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
