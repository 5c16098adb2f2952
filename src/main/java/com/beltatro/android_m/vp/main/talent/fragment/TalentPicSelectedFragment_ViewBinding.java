/*
 * Connects TalentPicSelectedFragment's twelve view fields to its inflated layout and releases them
 * again. The constructor looks up each id under source with Butter Knife's required-view helpers,
 * casting wherever a concrete type is declared, and unbind nulls the same fields and then drops
 * the fragment reference.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.RequestDIsallowRecycleView;
import com.beltatro.android_m.widget.ThumbnailContainerView;
import com.beltatro.android_m.widget.swiplayout.SwipeLayout;

public class TalentPicSelectedFragment_ViewBinding<T extends TalentPicSelectedFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public TalentPicSelectedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has the wrong
    // type; the string names the field in that error.
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.ll_sendnote_picselect_dragger, "field 'mDragView'", ViewGroup.class);
    target.mRyDisplayImg = Utils.findRequiredViewAsType(source, R.id.ry_display_picselect, "field 'mRyDisplayImg'", RequestDIsallowRecycleView.class);
    target.mSwipLayout = Utils.findRequiredViewAsType(source, R.id.sl_sendnote_selectpic_content, "field 'mSwipLayout'", SwipeLayout.class);
    target.mIvSlectImg = Utils.findRequiredViewAsType(source, R.id.iv_notesendpic, "field 'mIvSlectImg'", ImageView.class);
    // mView and mTitleBar are declared as plain View, so no cast is needed.
    target.mView = Utils.findRequiredView(source, R.id.view_topedage, "field 'mView'");
    target.mSelectPhoto = Utils.findRequiredViewAsType(source, R.id.bt_sendnote_picselect_photo, "field 'mSelectPhoto'", Button.class);
    target.mTitleBar = Utils.findRequiredView(source, R.id.talent_select_pic_titlebar, "field 'mTitleBar'");
    target.mTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.rl_select_pic_title_bar_left, "field 'mTitleBarLeft'", ThumbnailContainerView.class);
    target.mmTitleBarLeftText = Utils.findRequiredViewAsType(source, R.id.tv_select_pic_title_bar_left, "field 'mmTitleBarLeftText'", TextView.class);
    target.mTitleBarCenter = Utils.findRequiredViewAsType(source, R.id.ll_select_pic_title_bar_center, "field 'mTitleBarCenter'", LinearLayout.class);
    target.mTitleBarCenterText = Utils.findRequiredViewAsType(source, R.id.tv_select_pic_title, "field 'mTitleBarCenterText'", TextView.class);
    target.mTitleBarRight = Utils.findRequiredViewAsType(source, R.id.rl_select_pic_title_right, "field 'mTitleBarRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDragView = null;
    target.mRyDisplayImg = null;
    target.mSwipLayout = null;
    target.mIvSlectImg = null;
    target.mView = null;
    target.mSelectPhoto = null;
    target.mTitleBar = null;
    target.mTitleBarLeft = null;
    target.mmTitleBarLeftText = null;
    target.mTitleBarCenter = null;
    target.mTitleBarCenterText = null;
    target.mTitleBarRight = null;

    // Clearing target lets a later unbind detect that the bindings are already gone.
    this.target = null;
  }
}
