/*
 * Binds the activity's title bar, container and two tab titles by id, and routes clicks on the
 * back area rl_collect_title_bar_left to the activity's onClick. The click goes through
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. unbind clears the
 * fields and removes the listener, and calling it a second time throws IllegalStateException.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;

/**
 * 收藏关注页面。
 */
public class CollectAndAttentionActivity_ViewBinding<T extends CollectAndAttentionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the listener set on it.
     */
    private View titleBarLeftView;

    @UiThread
    public CollectAndAttentionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredView(source, R.id.collect_title, "field 'mTitleBar'");
        target.mRecordContainer = Utils.findRequiredViewAsType(source, R.id.record_list_container, "field 'mRecordContainer'", FrameLayout.class);
        target.mTitleCollect = Utils.findRequiredViewAsType(source, R.id.tv_title_collect, "field 'mTitleCollect'", TextView.class);
        target.mTitleAttention = Utils.findRequiredViewAsType(source, R.id.tv_title_attention, "field 'mTitleAttention'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_collect_title_bar_left, "method 'onClick'");
        titleBarLeftView = view;
        // The listener captures target, so unbind removes it to stop clicks from reaching the
        // activity after unbinding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes any later unbind fail right away.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mRecordContainer = null;
        target.mTitleCollect = null;
        target.mTitleAttention = null;

        titleBarLeftView.setOnClickListener(null);
        titleBarLeftView = null;

        this.target = null;
    }
}
