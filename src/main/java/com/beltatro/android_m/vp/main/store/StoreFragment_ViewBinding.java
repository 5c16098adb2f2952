/*
 * Binds StoreFragment's search bar and error ViewStub by id in the constructor, throwing if either
 * is missing or has another type. unbind clears both fields and then the target, so a second call
 * throws.
 */
package com.beltatro.android_m.vp.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.StoreSearchBar;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StoreFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.hsb_store, "field 'mSearchBar'", StoreSearchBar.class);
        target.errorStore = Utils.findRequiredViewAsType(source, R.id.vs_error_store, "field 'errorStore'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchBar = null;
        target.errorStore = null;

        this.target = null;
    }
}
