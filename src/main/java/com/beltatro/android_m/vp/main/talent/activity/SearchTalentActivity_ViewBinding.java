/*
 * Connects SearchTalentActivity to its layout. The constructor looks up four views and stores them
 * in the activity's fields, then gives seven views click listeners that all forward to the
 * activity's single onClick, which switches on the view id. The clicked views are kept in fields
 * so unbind can remove each listener and clear every reference. unbind can succeed only once per
 * binding.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

public class SearchTalentActivity_ViewBinding<T extends SearchTalentActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind.
   */
  protected T target;

  private View viewSearchChannelTv;

  private View viewSearchChannelIv;

  private View viewSearchBrandIv;

  private View viewSearchBrandTv;

  private View viewIvTitleBack;

  private View viewSearchTalentEnsure;

  private View viewIvTitleBarLeft;

  @UiThread
  public SearchTalentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or has the wrong
    // type, instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_talent_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.emptyShopping = Utils.findRequiredViewAsType(source, R.id.vs_empty_talent, "field 'emptyShopping'", ViewStub.class);
    target.searchSelectLL = Utils.findRequiredViewAsType(source, R.id.search_select_ll, "field 'searchSelectLL'", LinearLayout.class);
    target.searchContentET = Utils.findRequiredViewAsType(source, R.id.search_context_et, "field 'searchContentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    viewIvTitleBack = view;
    // DebouncingOnClickListener ignores a repeated click that arrives in quick succession, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_talent_ensure, "method 'onClick'");
    viewSearchTalentEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_channel_tv, "method 'onClick'");
    viewSearchChannelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_channel_iv, "method 'onClick'");
    viewSearchChannelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_brand_iv, "method 'onClick'");
    viewSearchBrandIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_brand_tv, "method 'onClick'");
    viewSearchBrandTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "method 'onClick'");
    viewIvTitleBarLeft = view;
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
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.emptyShopping = null;
    target.searchSelectLL = null;
    target.searchContentET = null;

    // Each listener is removed so the views stop referring to the activity once it is unbound.
    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewSearchTalentEnsure.setOnClickListener(null);
    viewSearchTalentEnsure = null;
    viewSearchChannelTv.setOnClickListener(null);
    viewSearchChannelTv = null;
    viewSearchChannelIv.setOnClickListener(null);
    viewSearchChannelIv = null;
    viewSearchBrandIv.setOnClickListener(null);
    viewSearchBrandIv = null;
    viewSearchBrandTv.setOnClickListener(null);
    viewSearchBrandTv = null;
    viewIvTitleBarLeft.setOnClickListener(null);
    viewIvTitleBarLeft = null;

    this.target = null;
  }
}
