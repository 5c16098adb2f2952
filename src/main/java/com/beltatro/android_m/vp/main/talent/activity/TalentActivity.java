/*
 * Entry screen for talent posts. It hosts a TalentListFragment together with a two-tab bar made of
 * the attention tab and the sort-new tab. When no user is cached it calls ActivityStack.openLRD
 * and closes itself. Both tabs pass their clicks to the fragment, and selectAttentionTab and
 * selectSortNewTab restyle the pair so the chosen tab shows white text on the selected background.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.talent.fragment.TalentListFragment;

import app.di.AppComponent;

public class TalentActivity extends TitleBaseActivity {

    private TextView attentionTab;

    private TextView sortNewTab;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_firstpage;
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().enableShowDivider(true);
        setHeaderTitle(ResourceUtils.getString(R.string.publish));
        // finish only schedules the close, so the fragment and tabs below are still set up in this
        // call.
        if (UserCache.getCachedUser() == null) {
            ActivityStack.openLRD(this, 0);
            finish();
        }
        View rootView = getWindow().getDecorView();
        TalentListFragment fragment = TalentListFragment
                .newInstance(0);
        loadRootFragment(R.id.share_content_view, fragment);
        // initTabs receives the decor view, which holds the whole window's layout, including the
        // views from this activity's layout.
        fragment.initTabs(rootView);
        attentionTab = (TextView) rootView.findViewById(R.id.tv_talent_attention);
        sortNewTab = (TextView) rootView.findViewById(R.id.tv_talent_sort_new);
        ImageView leftIv = (ImageView) rootView.findViewById(R.id.talent_back_iv);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is passed as a View.OnClickListener, so it handles clicks on both tabs.
        sortNewTab.setOnClickListener(fragment);
        attentionTab.setOnClickListener(fragment);
        // The sort-new tab is shown as selected at start.
        selectSortNewTab();

    }

    /**
     * 选中关注tab
     */
    public void selectAttentionTab() {
        // Mirror of selectSortNewTab: the chosen tab gets white text on talent_title_selected_bg,
        // and the other tab gets color333333 on talent_title_select_bg.
        attentionTab.setTextColor(getResources().getColor(R.color.FFFFFF));
        attentionTab.setBackgroundResource(R.drawable.talent_title_selected_bg);
        sortNewTab.setBackgroundResource(R.drawable.talent_title_select_bg);
        sortNewTab.setTextColor(getResources().getColor(R.color.color333333));
    }

    /**
     * 选中按最新tab
     */
    public void selectSortNewTab() {

        sortNewTab.setTextColor(getResources().getColor(R.color.FFFFFF));
        sortNewTab.setBackgroundResource(R.drawable.talent_title_selected_bg);
        attentionTab.setBackgroundResource(R.drawable.talent_title_select_bg);
        attentionTab.setTextColor(getResources().getColor(R.color.color333333));

    }

    @Override
    protected void initData() {
        // Hides the base title bar, leaving the layout's own back icon and tabs.
        getTitleHeaderBar().setVisibility(View.GONE);

    }

}
