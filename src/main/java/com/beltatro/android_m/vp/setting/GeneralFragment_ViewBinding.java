/*
 * Connects GeneralFragment's annotated fields to views found in the inflated layout, and sends
 * clicks on the clear-cache and version rows to the fragment's onClick. The constructor does all
 * lookups at once. unbind reverses them by nulling the fragment's fields and detaching both
 * listeners. unbind may run only once per binding, because it clears target and a second call
 * throws.
 */
package com.beltatro.android_m.vp.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.widget.PersonalItemView;

public class GeneralFragment_ViewBinding<T extends GeneralFragment> implements Unbinder {
    protected T target;

    /**
     * Kept, like generalVersionView, so unbind can detach the click listener without looking the
     * view up again.
     */
    private View clearCacheView;

    private View generalVersionView;

    @UiThread
    public GeneralFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The message string names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.piv_general_clear_cache, "field 'mClearCache' and method 'onClick'");
        target.mClearCache = Utils.castView(view, R.id.piv_general_clear_cache, "field 'mClearCache'", PersonalItemView.class);
        clearCacheView = view;
        // The debouncing listener drops a second click that arrives before the first has finished,
        // so a quick double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvGeneralTitle = Utils.findRequiredViewAsType(source, R.id.tv_general_title, "field 'tvGeneralTitle'", TextView.class);
        target.mGeneralDes = Utils.findRequiredViewAsType(source, R.id.tv_general_des, "field 'mGeneralDes'", TextView.class);
        target.mVersionMention = Utils.findRequiredViewAsType(source, R.id.ect_general_version_mention, "field 'mVersionMention'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_general_version, "field 'rlGeneralVersion' and method 'onClick'");
        target.rlGeneralVersion = Utils.castView(view, R.id.rl_general_version, "field 'rlGeneralVersion'", RelativeLayout.class);
        generalVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGe = Utils.findRequiredViewAsType(source, R.id.itll_general, "field 'mGe'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mClearCache = null;
        target.tvGeneralTitle = null;
        target.mGeneralDes = null;
        target.mVersionMention = null;
        target.rlGeneralVersion = null;
        target.mGe = null;

        // The anonymous listeners capture target, so clearing them breaks the views' hold on the
        // fragment.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        generalVersionView.setOnClickListener(null);
        generalVersionView = null;

        this.target = null;
    }
}
