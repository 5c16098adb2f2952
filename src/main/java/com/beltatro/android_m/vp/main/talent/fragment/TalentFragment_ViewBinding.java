/*
 * Binds the five view fields of TalentFragment and sends clicks on the right and left title-bar
 * views to its onClick. unbind clears the fields, removes both listeners and can run only once.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

public class TalentFragment_ViewBinding<T extends TalentFragment> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View rightView;
    private View leftView;


    @UiThread
    public TalentFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.talent_title, "field 'mTitleBar'", RelativeLayout.class);
        target.mTitleLeftText = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mTitleLeftText'", TextView.class);
        // The view is looked up once and then cast, so it serves as both the mPublish field and a
        // click source.
        View view = Utils.findRequiredView(source, R.id.rl_title_right, "field 'mPublish' and method 'onClick'");
        target.mPublish = Utils.castView(view, R.id.rl_title_right, "field 'mPublish'", RelativeLayout.class);
        rightView = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession before
        // passing one to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.talent_list_container, "field 'mContainer'", FrameLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.talent_hearder, "field 'mHeader'", AutoAdaptHeaderViewGroup.class);


        // The left title-bar view has no field; it is looked up only so the click handler can be
        // attached.
        view = Utils.findRequiredView(source, R.id.rl_talent_title_bar_left, "method 'onClick'");
        leftView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mTitleLeftText = null;
        target.mPublish = null;
        target.mContainer = null;
        target.mHeader = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        rightView.setOnClickListener(null);
        rightView = null;
        leftView.setOnClickListener(null);
        leftView = null;


        this.target = null;

    }
}
