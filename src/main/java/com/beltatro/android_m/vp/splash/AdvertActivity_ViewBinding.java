/*
 * Attaches AdvertActivity's four annotated views to the inflated layout and sends clicks on the
 * advert image and on linear_advert to its onclick method; unbind reverses all of it.
 */
package com.beltatro.android_m.vp.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

public class AdvertActivity_ViewBinding<T extends AdvertActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can take their listeners off.
   */
  private View viewAdImgview;

  private View viewLinearAdvert;

  @UiThread
  public AdvertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The image is looked up once and used both as the adImgview field and as a click source; if
    // the id is missing, this throws with the given description.
    view = Utils.findRequiredView(source, R.id.advert_imgview, "field 'adImgview' and method 'onclick'");
    target.adImgview = Utils.castView(view, R.id.advert_imgview, "field 'adImgview'", ImageView.class);
    viewAdImgview = view;
    // The debouncing listener drops quick repeat taps before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.textview_advert = Utils.findRequiredViewAsType(source, R.id.textview_advert, "field 'textview_advert'", TextView.class);
    target.adFrag = Utils.findRequiredViewAsType(source, R.id.advert_frag, "field 'adFrag'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_advert, "field 'linear_advert' and method 'onclick'");
    target.linear_advert = Utils.castView(view, R.id.linear_advert, "field 'linear_advert'", LinearLayout.class);
    viewLinearAdvert = view;
    // The same forwarding is set up for linear_advert. Both clicks end in one onclick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing again, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adImgview = null;
    target.textview_advert = null;
    target.adFrag = null;
    target.linear_advert = null;

    viewAdImgview.setOnClickListener(null);
    viewAdImgview = null;
    viewLinearAdvert.setOnClickListener(null);
    viewLinearAdvert = null;

    this.target = null;
  }
}
