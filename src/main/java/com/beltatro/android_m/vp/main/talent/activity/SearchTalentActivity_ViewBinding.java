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

/**
 * Binds views and click handlers for SearchTalentActivity. Every click is routed to
 * target.onClick, and a debounced listener drops repeat taps that arrive too quickly.
 */
public class SearchTalentActivity_ViewBinding<T extends SearchTalentActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept here so unbind can clear their listeners and stop them from holding the
   * activity.
   */
  private View view2131755450;

  private View view2131755451;

  private View view2131755452;

  private View view2131755453;

  private View view2131755444;

  private View view2131755448;

  private View view2131755258;

  @UiThread
  public SearchTalentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing from the layout, naming the
    // field or method in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_talent_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.emptyShopping = Utils.findRequiredViewAsType(source, R.id.vs_empty_talent, "field 'emptyShopping'", ViewStub.class);
    target.searchSelectLL = Utils.findRequiredViewAsType(source, R.id.search_select_ll, "field 'searchSelectLL'", LinearLayout.class);
    target.searchContentET = Utils.findRequiredViewAsType(source, R.id.search_context_et, "field 'searchContentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_talent_ensure, "method 'onClick'");
    view2131755448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_channel_tv, "method 'onClick'");
    view2131755450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_channel_iv, "method 'onClick'");
    view2131755451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_brand_iv, "method 'onClick'");
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_brand_tv, "method 'onClick'");
    view2131755453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "method 'onClick'");
    view2131755258 = view;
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
    // A second unbind is an error rather than a no-op, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.emptyShopping = null;
    target.searchSelectLL = null;
    target.searchContentET = null;

    // Listeners are detached before the references are dropped, so a late click cannot reach a
    // destroyed activity.
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
    view2131755448.setOnClickListener(null);
    view2131755448 = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755451.setOnClickListener(null);
    view2131755451 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755453.setOnClickListener(null);
    view2131755453 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;

    this.target = null;
  }
}
