/*
 * Hosts two tabs, collected goods and followed brands, in one container and switches between them
 * by hiding one fragment and showing the other instead of replacing it. The int extra under
 * RECORD_TYPE_KEY picks the first tab: TYPE_ATTENTION opens brands, and any other value, including
 * a missing extra, opens goods. Each fragment is created and added the first time its tab is
 * chosen, tagged with its type number, and then kept in a field, so a tab keeps its state while it
 * is hidden.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;

import app.di.AppComponent;

/**
 * Description：记录Activity
 */
public class CollectAndAttentionActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in initViews; callers put TYPE_COLLECT or TYPE_ATTENTION under it.
     */
    public static final String RECORD_TYPE_KEY     = "record_type";
    public static final int TYPE_COLLECT = 0;
    public static final int TYPE_ATTENTION = 1;

    @BindView(R.id.collect_title)
    View                    mTitleBar;
    @BindView(R.id.tv_title_attention)
    TextView     mTitleAttention;
    @BindView(R.id.tv_title_collect)
    TextView     mTitleCollect;

    @BindView(R.id.record_list_container)
    FrameLayout mRecordContainer;

    //切换Fragment之间的线
    private View selectedLine;
    //被选中的tab
    private TextView selectedTab;


    /**
     * -1 means no tab has been chosen yet. It lets the first selectTab call go through and makes
     * getCurrentFragment return null.
     */
    private int currentType = -1;

    private int recordType;

    /**
     * Each of these two fields is created on first use by getCollectFragment or
     * getAttentionFragment and then reused.
     */
    Fragment collectFragment;
    Fragment attentionFragment;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_and_atten;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The base title bar is hidden; the tab titles and the back area live in this layout's own
        // bar.
        getTitleHeaderBar().setVisibility(View.GONE);
        mTitleCollect.setOnClickListener(this);
        mTitleAttention.setOnClickListener(this);
        // A missing extra yields -1, which falls to the default branch and opens goods.
        recordType = getIntent().getIntExtra(RECORD_TYPE_KEY, -1);
        switch (recordType){
            case TYPE_ATTENTION:
                selectTab(R.id.view_attention_line, R.id.tv_title_attention, TYPE_ATTENTION);
                break;
            default:
                selectTab(R.id.view_collect_line, R.id.tv_title_collect, TYPE_COLLECT);
                break;
        }


    }

    @Override
    protected void initData() {
    }

    /**
     * 处理标题切换点击事件
     */
    @Override
    @OnClick(R.id.rl_collect_title_bar_left)
    public void onClick(View view) {

        // The two tab titles reach this method through the setOnClickListener calls in initViews,
        // and the back area reaches it through the @OnClick binding. Any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_title_collect:
                selectTab(R.id.view_collect_line, R.id.tv_title_collect,TYPE_COLLECT);
                break;
            case R.id.tv_title_attention:
                selectTab(R.id.view_attention_line, R.id.tv_title_attention, TYPE_ATTENTION);
                break;
            case R.id.rl_collect_title_bar_left:
                finish();
                break;
        }

    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }


    /**
     * Does nothing if the type is already current, so tapping the active tab neither rebuilds nor
     * commits anything. Otherwise it resets the old line, marks the new one, hides the old type's
     * fragment, switches currentType and shows the new type's fragment. Example: going from -1 to
     * TYPE_COLLECT, nothing is hidden because getCurrentFragment returns null, and then the goods
     * fragment is added and shown.
     */
    private void selectTab(int lineViewResId, int tabTextViewResId, int type){

        if(currentType != type){
            if(selectedLine != null){
                selectedLine.setBackgroundResource(R.color.transparent);
                selectedTab.setTextColor(getResources().getColor(R.color.white));
            }

            selectedLine = null;
            selectedTab = null;
            selectedLine = findViewById(lineViewResId);
            selectedTab = (TextView) findViewById(tabTextViewResId);
            selectedLine.setBackgroundResource(R.color.white);
            selectedTab.setTextColor(getResources().getColor(R.color.white));

            //隐藏当前Fragment
            Fragment f = getCurrentFragment();
            // Null on the first call, while currentType is still -1.
            if(f != null){
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(f);
                ft.commit();
            }

            // currentType must change before the next getCurrentFragment call, because that call
            // decides which fragment is shown.
            currentType = type;
            //显示另一个Fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // For a tab opened for the first time, getCurrentFragment also adds its fragment in a
            // separate transaction that is committed just before this one.
            ft.show(getCurrentFragment());
            ft.commit();
        }

    }


    /**
     * 获取当前显示的fragment
     * @return
     */
    private Fragment getCurrentFragment(){
        // Returns null for -1 or for any type other than the two constants. For a known type it
        // may create and add the fragment as a side effect.
        Fragment f = null;

        if(currentType != -1){

            switch (currentType){

                case TYPE_ATTENTION:
                    f = getAttentionFragment();
                    break;
                case TYPE_COLLECT:
                    f = getCollectFragment();
                    break;
            }
        }

        return f;
    }


    /**
     * Adds the fragment to the container only once, tagged "0" (String.valueOf(TYPE_COLLECT));
     * later calls return the stored instance.
     */
    private Fragment getCollectFragment(){
        if(collectFragment == null){
            collectFragment = GoodsCollectFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            String tag = String.valueOf(TYPE_COLLECT);
            ft.add(R.id.record_list_container, collectFragment, tag);
            ft.commit();
        }

        return collectFragment;
    }

    /**
     * Same pattern as getCollectFragment, with the tag "1" from TYPE_ATTENTION.
     */
    private Fragment getAttentionFragment(){
        if(attentionFragment == null){
            attentionFragment = BrandAttentionFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            String tag = String.valueOf(TYPE_ATTENTION);
            ft.add(R.id.record_list_container, attentionFragment, tag);
            ft.commit();
        }
        return attentionFragment;
    }
}
