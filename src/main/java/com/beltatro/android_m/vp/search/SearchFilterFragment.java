/*
 * Filter fragment shell that inflates fragment_search_filter, gives its root view a transparent
 * background and enters and leaves with the horizontal animator. It has no component setup and
 * loads no data.
 */
package com.beltatro.android_m.vp.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import app.di.AppComponent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SearchFilterFragment extends AppBaseFragment {

    public SearchFilterFragment() {
    }

    /**
     * Takes no arguments, and the fragment reads nothing from a Bundle.
     */
    public static SearchFilterFragment newInstance() {
        SearchFilterFragment fragment = new SearchFilterFragment();
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        rootView.setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_filter;
    }

    @Override
    protected FragmentAnimator getFragmentAnimator(){
        return new DefaultHorizontalAnimator();
    }
}
