/*
 * Runs the search screen: a search bar on top and a child container that first holds the
 * buy-history list, then a result list once the user searches. Child fragments stack in the child
 * fragment manager. The code treats one back-stack entry as the history list and more as results
 * shown on top. Search, back and focus changes all consult that count, and the type from the
 * arguments is passed to both children.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.widget.SearchBar;

import app.di.AppComponent;

import java.util.List;

public class TalentSearchGoodsFragemnt extends AppBaseFragment<SearchGoodsPresenter> implements TalentSearchGoodsContract.View {

    @BindView(R.id.sb_talent_search_bar)
    SearchBar mBar;


    private EditText searchInput;

    /**
     * References to the loaded children only; both are nulled in onDestroy.
     */
    private GoodsBuyHistoryFragment goodsFragment;

    private TalentSearchGoodsResultFragment resultFragment;

    int type = -1;


    public static TalentSearchGoodsFragemnt newInstance(int searchType) {
        TalentSearchGoodsFragemnt fragemnt = new TalentSearchGoodsFragemnt();
        Bundle bundle = new Bundle();
        bundle.putInt("type", searchType);
        fragemnt.setArguments(bundle);
        return fragemnt;

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        SearchGoodsComponentImpl
                .builder()
                .appComponent(appComponent)
                .talentSearchGoodsModule(new TalentSearchGoodsModule(this))
                .build()
                .injectTalentSearchFragment(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        searchInput = mBar.getSearch();
        searchInput.setHint("搜索商品");
        type = getArguments().getInt("type");

        // 初次加载
        if (savedInstanceState == null) {
            // On recreation the child manager restores its fragments itself, so a new history
            // fragment is only created without saved state; goodsFragment then stays null.
            goodsFragment = GoodsBuyHistoryFragment.newInstance(type);
            loadRootFragment(R.id.fl_talent_search_container, goodsFragment);
        }

        initEditText(searchInput);

        mBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearchAction(searchInput, EditorInfo.IME_ACTION_SEARCH);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSearchAction(v, actionId);
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after onSearchAction.
                return false;
            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input while results are shown pops back to the history list and
                // animates the bar, so editing starts from the history view.
                if (hasFocus && getChildFragmentManager().getBackStackEntryCount() > 1) {
                    getChildFragmentManager().popBackStackImmediate();
                    mBar.anim(null);
                }
            }
        });
    }


    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_talent_search_goods;
    }

    @Override
    protected void initData() {

    }

    private void onSearchAction(TextView v, int actionId) {

        // Searches only in the one-entry history state, so a second search is not stacked on top
        // of results. Whitespace-only text skips the search but still calls hideAndLostFocus.
        // Example: "  shoes " is trimmed to "shoes" and searched; "   " is not.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && getChildFragmentManager().getBackStackEntryCount() == 1) {
            String keyword = v.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                search(keyword);
            }

            getHostActivity().hideAndLostFocus(searchInput);
        }

    }

    public void search(String keyword) {
        // Writing the keyword back keeps the bar in sync when search is called from outside.
        searchInput.setText(keyword);

        resultFragment = TalentSearchGoodsResultFragment.newInstance(keyword, type);
        loadRootFragment(R.id.fl_talent_search_container, resultFragment);
        onChildFragmentLoaded();
    }

    @Override
    public boolean onBackPressed() {

        // With two entries (history plus results), back animates the bar and pops to history. With
        // only history left, back goes to the host activity. The method always returns true, so
        // the event counts as handled here.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            if (getChildFragmentManager().getBackStackEntryCount() == 2){
                mBar.anim(null);
            }
            getChildFragmentManager().popBackStackImmediate();
        } else {
            getHostActivity().onBackPressedSupport();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        goodsFragment = null;
        resultFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showBuyHistory(List<ItemBuyGoodsEntity> goodsEntities, boolean clearOldData) {

    }

    @Override
    public void showSearchResults(List<ItemBuyGoodsEntity> goodsEntities, boolean clearOldData) {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showLoadMoreError() {

    }
}
