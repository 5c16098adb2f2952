/*
 * Binds AddressNavigationSampleActivity's views by id. The constructor looks up each required view
 * in the source hierarchy as its expected type and stores it in the target's field. unbind later
 * sets those fields and the target reference back to null. The lookups throw when a view is
 * missing or has another type, so the layout must hold every id listed here.
 */
package com.beltatro.android_m.vp.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.ThumbnailContainerView;

public class AddressNavigationSampleActivity_ViewBinding<T extends AddressNavigationSampleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AddressNavigationSampleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleBarLeft = Utils.findRequiredViewAsType(source, R.id.rl_navigation_title_bar_left, "field 'mTitleBarLeft'", ThumbnailContainerView.class);
        target.mCar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_car, "", RelativeLayout.class);
        target.mBus = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bus, "field 'mBus'", RelativeLayout.class);
        target.mWalk = Utils.findRequiredViewAsType(source, R.id.rl_navigation_walk, "field 'mWalk'", RelativeLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mOtherMap = Utils.findRequiredViewAsType(source, R.id.tv_other_map, "field 'mOtherMap'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBarLeft = null;
        target.mCar = null;
        target.mBus = null;
        target.mWalk = null;
        target.mMapView = null;
        target.mOtherMap = null;

        // Dropping the reference means the binding no longer keeps the activity reachable.
        this.target = null;
    }
}
