/*
 * Shows the shopping page: a search bar above a web fragment that loads the selected mall's page.
 * The presenter loads the mall list. showMalls picks a starting mall, stores it as the search
 * bar's tag and attaches the web fragment once. Later picks from the mall dialog change the tag
 * and load a new URL into that same fragment. The search button reads the tag to open
 * SearchActivity for the current mall. The error view's reload button, refresh and initData all
 * ask the presenter to load malls again.
 */
package com.beltatro.android_m.vp.main.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.vp.main.SMWebViewFragment;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.widget.StoreSearchBar;
import com.beltatro.android_m.widget.dialog.MallDialog;
import com.beltatro.android_m.widget.popupwindow.MallsPop;

import util.StringUtils;
import app.di.AppComponent;

import java.util.List;

public class StoreFragment extends AppBaseFragment<StorePresenter> implements StoreContract.View {

    @BindView(R.id.hsb_store)
    StoreSearchBar mSearchBar;

    @BindView(R.id.vs_error_store)
    ViewStub errorStore;

    private View errorView;

    private MallDialog mallDialog;

    private List<Mall> malls;
    private SMWebViewFragment webFragment;

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection graph with this fragment as the view, which fills mPresenter for
        // initData and the click handlers.
        DaggerStoreComponent.builder()
                .appComponent(appComponent)
                .storeModule(new StoreModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The status bar color call needs Lollipop or later. Fitting system windows keeps the page
        // content below the black status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
            view.setFitsSystemWindows(true);
        }


        mSearchBar.setRightIcon(R.mipmap.custom_service);
        mSearchBar.setMention(ResourceUtils.getString(R.string.search_mall));
        mSearchBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the mall picked in showMalls or in the dialog; until malls load it
                // is null and the tap does nothing.
                Object tag = mSearchBar.getTag();
                if (tag != null && tag instanceof Mall) {
                    Intent intent = new Intent(getHostActivity(), SearchActivity.class);
                    // The mall is turned into a Parcelable so it can travel as an intent extra;
                    // the URI string is only logged.
                    intent.putExtra("mall", PG.convertParcelable(tag));
                    String intentStr = intent.toURI();
                    util.DebugLog.log(TAG, intentStr);
                    startActivity(intent);
                }
            }
        });
        mSearchBar.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.analysys.AnalysysAgent.track(getActivity(), "ViewShoppingPage_300003");
                // The tap is tracked first, then the presenter is asked for customer service.
                mPresenter.requestCustomerService();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.loadMalls(true);
    }

    private void loadUrl(String url) {
        // Before the first showMalls call no web fragment exists, so a URL is dropped.
        if (webFragment != null) {
            webFragment.setUrl(url);
        }
    }

    @Override
    public void showMalls(List<Mall> malls, boolean isResetLoad) {
        this.malls = malls;
        // The web fragment is created and attached only on the first call. Later calls, such as
        // after refresh, only replace the list and reset the menu listener.
        if (webFragment == null){
            for (Mall mall : malls) {
                // The first mall whose name passes this test becomes the selection; its formatted
                // URL and name start the web fragment.
                if (TextUtils.equals("", mall.getShopName())) {
                    String theShopName = mall.getShopName();
                    mall.setSelect(true);
                    mSearchBar.setName(theShopName);
                    mSearchBar.setTag(mall);
                    webFragment = SMWebViewFragment.newInstance(StringUtils.formatUrl(mall.getShopUrl(), "", mall.getSid()), mall.getShopName());
                    break;
                }
            }
            // With no match the first mall is used, so the list must not be empty when this runs.
            if (mSearchBar.getTag() == null) {
                Mall mall = malls.get(0);
                String theShopName = mall.getShopName();
                mall.setSelect(true);
                mSearchBar.setName(theShopName);
                mSearchBar.setTag(mall);
                webFragment = SMWebViewFragment.newInstance(StringUtils.formatUrl(mall.getShopUrl(), "", mall.getSid()), mall.getShopName());
            }
            if (mSearchBar.getTag() != null){
                TrackerUtils.trackEvent("", "", ((Mall) mSearchBar.getTag()).getShopName());
            }
            webFragment.setGoBackEnabled(false);
            loadRootFragment(R.id.fl_store_container, webFragment);
        }
        // Reset on every call so the dialog opens with the newest list. The dialog is built once
        // and then reused through setMalls.
        mSearchBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.analysys.AnalysysAgent.track(getActivity(), "ViewShoppingPage_300001");
                if (mallDialog == null) {
                    mallDialog = new MallDialog(getActivity(), StoreFragment.this.malls);
                } else {
                    mallDialog.setMalls(StoreFragment.this.malls);
                }
                mallDialog.setOnStyleSelectListener(new MallsPop.OnStyleSelect() {
                    @Override
                    public void setOnStyleSelectListener(Mall line) {
                        // A pick updates the name and tag and reloads the existing web fragment
                        // rather than replacing it.
                        TrackerUtils.trackEvent("", "", line.getShopName());
                        mSearchBar.setName(line.getShopName());
                        mSearchBar.setTag(line);
                        loadUrl(StringUtils.formatUrl(line.getShopUrl(), "", line.getSid()));
                    }
                });
                mallDialog.show();
            }
        });

        showContent();

    }

    @Override
    public void showErrorView() {
        // A ViewStub can be inflated only once, so the inflated view is kept and shown again on
        // later errors.
        if (errorView == null) {
            errorView = errorStore.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        // The listener is set again on each error. A reload hides the error view and asks the
        // presenter for a fresh mall list.
        errorView.findViewById(R.id.tv_shopping_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                mPresenter.loadMalls(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void refresh() {
        mPresenter.loadMalls(true);
    }

    @Override
    public void openCustomerService(String tag) {
        ActivityStack.openCustomerService(getActivity(), tag, "");
    }

}
