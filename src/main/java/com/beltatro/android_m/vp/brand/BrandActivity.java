/*
 * Hosts the brand screen. It reads an open type and a brand id from the launching Intent, injects
 * a SearchPresenter through the search Dagger component, and loads a BrandFragment for that id as
 * the root fragment. A fragment lifecycle callback captures the BrandFragment and the
 * SearchResultFragment that it nests. When the result list's view exists, the callback turns off
 * its refresh and hands its RecyclerView to BrandFragment as the scroll container of its
 * ScrollableLayout. The FilterView methods here are empty; BrandFragment renders the brand data.
 */
package com.beltatro.android_m.vp.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.di.AppComponent;

import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.vp.search.DaggerSearchComponent;
import com.beltatro.android_m.vp.search.SearchModule;
import com.beltatro.android_m.vp.search.SearchContract;
import com.beltatro.android_m.vp.search.SearchPresenter;
import com.beltatro.android_m.vp.search.SearchResultFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BrandActivity extends TitleBaseActivity<SearchPresenter> implements SearchContract.FilterView {


    /**
     * Intent extra keys read in initIntentParams. A launch without the open-type extra falls back
     * to DEFAULT_OPEN_TYPE, which is 1.
     */
    public static final String OPEN_TYPE_KEY = "open_type";
    public static final String BRAND_INFO_KEY = "brand_info";
    public static final int DEFAULT_OPEN_TYPE = 1;

    /**
     * Both are set only by the lifecycle callback once each fragment's view is created, and are
     * null until then.
     */
    private BrandFragment brandFragment;
    private SearchResultFragment searchFragment;

    int openType;
    /**
     * Brand id passed unchanged to BrandFragment.newInstance, where it becomes the fragment's
     * brandSid. It is null when the extra is absent.
     */
    private String brandInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity to SearchModule. BrandActivityMembersInjector shows that injection
        // hands the component's SearchPresenter provider to ActivityInjector.
        DaggerSearchComponent.builder()
                .searchModule(new SearchModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // A missing open-type extra gives DEFAULT_OPEN_TYPE. A missing brand extra leaves
        // brandInfo null, and that null still reaches BrandFragment.
        openType = intent.getIntExtra(OPEN_TYPE_KEY,DEFAULT_OPEN_TYPE);
        brandInfo = intent.getStringExtra(BRAND_INFO_KEY);
    }

    @Override
    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Registered before the root fragment loads so the view-created callbacks below are not missed.
        registerFragmentLifecycleCallbacks(new me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(SupportFragment f, Bundle savedInstanceState) {
                super.onFragmentViewCreated(f, savedInstanceState);
                // The nested result list gets refresh turned off, then its RecyclerView becomes
                // the container that the brand header's ScrollableLayout tracks.
                if(f instanceof  SearchResultFragment){
                    searchFragment = (SearchResultFragment) f;
                    searchFragment.setRefreshEnabled(false);
                    // Relies on BrandFragment having its views bound before
                    // the nested SearchResultFragment gets its views; otherwise brandFragment is null
                    // here.
                    brandFragment.setScrollContainer(searchFragment.getRecyclerView());
                }else if(f instanceof BrandFragment){
                    // Stored so that the later SearchResultFragment branch can hand it the result
                    // list.
                    brandFragment = (BrandFragment) f;
                }
            }

            @Override
            public void onFragmentCreated(SupportFragment f, Bundle b) {
                super.onFragmentCreated(f, b);
            }
        });

        switch (openType) {
            case DEFAULT_OPEN_TYPE:

                break;

            default:

                break;
        }

        if (!TextUtils.isEmpty(brandInfo)) {
        }
        // Runs after the callbacks are registered. brandInfo is passed whether or not it is empty,
        // so the fragment may receive null.
        loadRootFragment(BrandFragment.newInstance(brandInfo));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showSaleAttributes(List<SaleAttributeNameVo> attributeNameVo) {
    }

    @Override
    public void setFocused(boolean focus) {

    }

    @Override
    public void showBrandInfo(BrandInfoEntity portraitUrl) {
    }

    @Override
    public void showHistory(List<SearchRecordEntity> records) {
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }
}
