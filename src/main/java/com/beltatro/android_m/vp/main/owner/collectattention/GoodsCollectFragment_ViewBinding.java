/*
 * Binds GoodsCollectFragment's list rv_collect_list and its empty-state stub vs_empty_collect from
 * the root view, and nulls them in unbind. A missing or wrong-typed view makes the constructor
 * throw, and the message names the field.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;

/**
 * 商品收藏页面
 */
public class GoodsCollectFragment_ViewBinding<T extends GoodsCollectFragment> implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    protected T target;

    @UiThread
    public GoodsCollectFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_collect_list, "field 'mRecyclerView'", EasyRecyclerView.class);
        target.emptyShopping = Utils.findRequiredViewAsType(source,R.id.vs_empty_collect,"field 'emptyShopping'", ViewStub.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.emptyShopping = null;

        this.target = null;
    }
}
