/*
 * ButterKnife binding for OwnerFragment. The constructor finds each required view under source by
 * id, casts it to the declared type and stores it in a field of target; for clickable views it
 * also attaches a debouncing listener that calls target.onClick with the clicked view. Every view
 * given a listener is kept in a private field here as well, because unbind has to reach it again.
 * unbind reverses the work in one pass, nulling the fragment's fields, detaching the listeners and
 * dropping target, and can run only once per binding.
 */
package com.beltatro.android_m.vp.main.owner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.OrderStatusView;

/**
 * Binds the "mine" page: its header, order and menu views, and routes the menu clicks to
 * OwnerFragment.onClick.
 */
public class OwnerFragment_ViewBinding<T extends OwnerFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view that gets a click listener is also held in one of these fields so unbind can remove
   * that listener; the last four views declared here have no field in the fragment, so these are
   * their only references.
   */
  private View viewRlOwnerMsg;

  private View viewCivOwnerSetting;

  private View viewTvOwnerDaogou;

  private View viewTvOwnerLevel;

  private View viewTvReportEnter;

  private View viewOsvUnpay;

  private View viewOsvUnget;

  private View viewOsvDistribute;

  private View viewOsvOrderRubbish;

  private View viewOsvOrderRefund;

  private View viewOsvAllorder;

  private View viewOsvCoupon;

  private View viewOsvPoints;

  private View viewOsvFavorites;

  private View viewOsvAddress;

  private View viewOsvHelp;

  private View viewOsvPersonal;

  private View viewOsvBindphone;

  private View viewOsvClub;

  private View viewOsvShare;

  private View viewNfiMyQrcode;

  private View viewOwnerEditgoods;

  private View viewOwnerSalesrecord;

  private View viewOwnerMessagenotification;

  private View viewOwnerCabinetmanagement;

  /**
   * Must run on the main thread, on a source view whose layout holds every id below; the lookups
   * run in order, and the first failure throws, leaving earlier fields and listeners already set.
   */
  @UiThread
  public OwnerFragment_ViewBinding(final T target, View source) {
    // The listeners created below capture the final parameter, which is the same object as this
    // field.
    this.target = target;

    // One local is reused for each clickable lookup; its value is copied to the matching private
    // field before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException, quoting this string, when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.rl_owner_msg, "field 'mMsg' and method 'onClick'");
    // castView throws IllegalStateException if the view is not a RelativeLayout; the same check
    // guards each castView and findRequiredViewAsType call below.
    target.mMsg = Utils.castView(view, R.id.rl_owner_msg, "field 'mMsg'", RelativeLayout.class);
    viewRlOwnerMsg = view;
    // DebouncingOnClickListener shares one static enabled flag that it clears on a click and
    // restores by posting to the main thread, so a second click on this or any other bound view
    // before that post runs never reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick, which gets the clicked view and has
        // to tell the views apart itself.
        target.onClick(p0);
      }
    });
    // Views bound without listeners go only through findRequiredViewAsType, so they need no
    // private field here.
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.sl_owner, "field 'mScrollableLayout'", ScrollView.class);
    // A subclass of the declared type in the layout still passes these casts.
    target.mAavgOwnerHeader = Utils.findRequiredViewAsType(source, R.id.aavg_owner_header, "field 'mAavgOwnerHeader'", RelativeLayout.class);
    target.mCivOwnerPortrait = Utils.findRequiredViewAsType(source, R.id.civ_owner_portrait, "field 'mCivOwnerPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.civ_owner_setting, "field 'mCivOwnerSetting' and method 'onClick'");
    target.mCivOwnerSetting = Utils.castView(view, R.id.civ_owner_setting, "field 'mCivOwnerSetting'", ImageView.class);
    viewCivOwnerSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mCount is stored as a plain View, so no cast is done and any view type in the layout is
    // accepted.
    target.mCount = Utils.findRequiredView(source, R.id.v_owner_msg, "field 'mCount'");
    // This cast and the OrderStatusView casts that follow require those ids to be OrderStatusView
    // instances or subclasses in the layout.
    view = Utils.findRequiredView(source, R.id.osv_order_rubbish, "field 'mNfiOrderRubbish' and method 'onClick'");
    target.mNfiOrderRubbish = Utils.castView(view, R.id.osv_order_rubbish, "field 'mNfiOrderRubbish'", OrderStatusView.class);
    viewOsvOrderRubbish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_order_refund, "field 'mNfiRefundOrder' and method 'onClick'");
    target.mNfiRefundOrder = Utils.castView(view, R.id.osv_order_refund, "field 'mNfiRefundOrder'", OrderStatusView.class);
    viewOsvOrderRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_enter, "field 'mNfiReport' and method 'onClick'");
    // tv_report_enter is cast to Button, so the layout must use a Button or a subclass there.
    target.mNfiReport = Utils.castView(view, R.id.tv_report_enter, "field 'mNfiReport'", Button.class);
    viewTvReportEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfi_my_qrcode, "field 'mMyQRCode' and method 'onClick'");
    target.mMyQRCode = Utils.castView(view, R.id.nfi_my_qrcode, "field 'mMyQRCode'", LinearLayout.class);
    viewNfiMyQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner_daogou, "field 'mTvDaogou' and method 'onClick'");
    target.mTvDaogou = Utils.castView(view, R.id.tv_owner_daogou, "field 'mTvDaogou'", TextView.class);
    viewTvOwnerDaogou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvOwnerName and mTvOwnerPhone are display-only bindings placed between clickable ones;
    // reordering bindings changes only which missing id is reported first.
    target.mTvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'mTvOwnerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_owner_level, "field 'mTvOwnerLevel' and method 'onClick'");
    target.mTvOwnerLevel = Utils.castView(view, R.id.tv_owner_level, "field 'mTvOwnerLevel'", TextView.class);
    viewTvOwnerLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'mTvOwnerPhone'", TextView.class);
    // Each clickable row repeats the same three steps: find and cast, remember the view in its
    // private field, attach the forwarding listener. Adding a row needs all three plus the
    // matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.osv_unpay, "field 'mOsvUnpay' and method 'onClick'");
    target.mOsvUnpay = Utils.castView(view, R.id.osv_unpay, "field 'mOsvUnpay'", OrderStatusView.class);
    viewOsvUnpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_unget, "field 'mOsvUnget' and method 'onClick'");
    target.mOsvUnget = Utils.castView(view, R.id.osv_unget, "field 'mOsvUnget'", OrderStatusView.class);
    viewOsvUnget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_distribute, "field 'mOsvDistribute' and method 'onClick'");
    target.mOsvDistribute = Utils.castView(view, R.id.osv_distribute, "field 'mOsvDistribute'", OrderStatusView.class);
    viewOsvDistribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_allorder, "field 'mOsvAllorder' and method 'onClick'");
    target.mOsvAllorder = Utils.castView(view, R.id.osv_allorder, "field 'mOsvAllorder'", OrderStatusView.class);
    viewOsvAllorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_coupon, "field 'mOsvCoupon' and method 'onClick'");
    target.mOsvCoupon = Utils.castView(view, R.id.osv_coupon, "field 'mOsvCoupon'", OrderStatusView.class);
    viewOsvCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_points, "field 'mOsvPoints' and method 'onClick'");
    target.mOsvPoints = Utils.castView(view, R.id.osv_points, "field 'mOsvPoints'", OrderStatusView.class);
    viewOsvPoints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_favorites, "field 'mOsvFavorites' and method 'onClick'");
    target.mOsvFavorites = Utils.castView(view, R.id.osv_favorites, "field 'mOsvFavorites'", OrderStatusView.class);
    viewOsvFavorites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_address, "field 'mOsvAddress' and method 'onClick'");
    target.mOsvAddress = Utils.castView(view, R.id.osv_address, "field 'mOsvAddress'", OrderStatusView.class);
    viewOsvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_help, "field 'mOsvHelp' and method 'onClick'");
    target.mOsvHelp = Utils.castView(view, R.id.osv_help, "field 'mOsvHelp'", OrderStatusView.class);
    viewOsvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_personal, "field 'mOsvPersonal' and method 'onClick'");
    target.mOsvPersonal = Utils.castView(view, R.id.osv_personal, "field 'mOsvPersonal'", OrderStatusView.class);
    viewOsvPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_bindphone, "field 'mOsvBindphone' and method 'onClick'");
    target.mOsvBindphone = Utils.castView(view, R.id.osv_bindphone, "field 'mOsvBindphone'", OrderStatusView.class);
    viewOsvBindphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_club, "field 'mOsvClub' and method 'onClick'");
    target.mOsvClub = Utils.castView(view, R.id.osv_club, "field 'mOsvClub'", OrderStatusView.class);
    viewOsvClub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.osv_share, "field 'mOsvShare' and method 'onClick'");
    // Unlike the other osv_ ids, osv_share is cast to LinearLayout, so the layout must provide a
    // LinearLayout or a subclass here.
    target.mOsvShare = Utils.castView(view, R.id.osv_share, "field 'mOsvShare'", LinearLayout.class);
    viewOsvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four containers are bound as fields only; clicks on them are not routed.
    target.mLlOwnerOrder = Utils.findRequiredViewAsType(source, R.id.ll_owner_order, "field 'mLlOwnerOrder'", LinearLayout.class);
    target.mLlOwnerCoupinLine = Utils.findRequiredViewAsType(source, R.id.ll_owner_coupin_line, "field 'mLlOwnerCoupinLine'", LinearLayout.class);
    target.mLlOwnerHelpLine = Utils.findRequiredViewAsType(source, R.id.ll_owner_help_line, "field 'mLlOwnerHelpLine'", LinearLayout.class);
    target.mOwnerTalentLL = Utils.findRequiredViewAsType(source, R.id.owner_talent_ll, "field 'mOwnerTalentLL'", LinearLayout.class);
    // Bound only for its click: there is no fragment field, so the string names just the method,
    // and viewOwnerEditgoods is the only holder.
    view = Utils.findRequiredView(source, R.id.owner_editgoods, "method 'onClick'");
    viewOwnerEditgoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_salesrecord, "method 'onClick'");
    viewOwnerSalesrecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_messagenotification, "method 'onClick'");
    viewOwnerMessagenotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_cabinetmanagement, "method 'onClick'");
    viewOwnerCabinetmanagement = view;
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
    // Copied to a local so the rest of the method works on the value checked here.
    T target = this.target;
    // Fails on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not use them without a check.
    target.mMsg = null;
    target.mScrollableLayout = null;
    target.mAavgOwnerHeader = null;
    target.mCivOwnerPortrait = null;
    target.mCivOwnerSetting = null;
    target.mCount = null;
    target.mNfiOrderRubbish = null;
    target.mNfiRefundOrder = null;
    target.mNfiReport = null;
    target.mMyQRCode = null;
    target.mTvDaogou = null;
    target.mTvOwnerName = null;
    target.mTvOwnerLevel = null;
    target.mTvOwnerPhone = null;
    target.mOsvUnpay = null;
    target.mOsvUnget = null;
    target.mOsvDistribute = null;
    target.mOsvAllorder = null;
    target.mOsvCoupon = null;
    target.mOsvPoints = null;
    target.mOsvFavorites = null;
    target.mOsvAddress = null;
    target.mOsvHelp = null;
    target.mOsvPersonal = null;
    target.mOsvBindphone = null;
    target.mOsvClub = null;
    target.mOsvShare = null;
    target.mLlOwnerOrder = null;
    target.mLlOwnerCoupinLine = null;
    target.mLlOwnerHelpLine = null;
    target.mOwnerTalentLL = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer lead back to the fragment.
    viewRlOwnerMsg.setOnClickListener(null);
    viewRlOwnerMsg = null;
    viewCivOwnerSetting.setOnClickListener(null);
    viewCivOwnerSetting = null;
    viewTvOwnerDaogou.setOnClickListener(null);
    viewTvOwnerDaogou = null;
    viewTvOwnerLevel.setOnClickListener(null);
    viewTvOwnerLevel = null;
    viewTvReportEnter.setOnClickListener(null);
    viewTvReportEnter = null;
    // The views are detached in field declaration order rather than binding order; each step is
    // independent, so the order does not matter.
    viewOsvUnpay.setOnClickListener(null);
    viewOsvUnpay = null;
    viewOsvUnget.setOnClickListener(null);
    viewOsvUnget = null;
    viewOsvDistribute.setOnClickListener(null);
    viewOsvDistribute = null;
    viewOsvOrderRubbish.setOnClickListener(null);
    viewOsvOrderRubbish = null;
    viewOsvOrderRefund.setOnClickListener(null);
    viewOsvOrderRefund = null;
    viewOsvAllorder.setOnClickListener(null);
    viewOsvAllorder = null;
    viewOsvCoupon.setOnClickListener(null);
    viewOsvCoupon = null;
    viewOsvPoints.setOnClickListener(null);
    viewOsvPoints = null;
    viewOsvFavorites.setOnClickListener(null);
    viewOsvFavorites = null;
    viewOsvAddress.setOnClickListener(null);
    viewOsvAddress = null;
    viewOsvHelp.setOnClickListener(null);
    viewOsvHelp = null;
    viewOsvPersonal.setOnClickListener(null);
    viewOsvPersonal = null;
    viewOsvBindphone.setOnClickListener(null);
    viewOsvBindphone = null;
    viewOsvClub.setOnClickListener(null);
    viewOsvClub = null;
    viewOsvShare.setOnClickListener(null);
    viewOsvShare = null;
    viewNfiMyQrcode.setOnClickListener(null);
    viewNfiMyQrcode = null;
    viewOwnerEditgoods.setOnClickListener(null);
    viewOwnerEditgoods = null;
    viewOwnerSalesrecord.setOnClickListener(null);
    viewOwnerSalesrecord = null;
    viewOwnerMessagenotification.setOnClickListener(null);
    viewOwnerMessagenotification = null;
    viewOwnerCabinetmanagement.setOnClickListener(null);
    viewOwnerCabinetmanagement = null;

    // Set last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
