/*
 * Drives the search screen: a SearchBar on top and a child container that first holds a search
 * history fragment and then a result fragment once a search runs. The arguments pick the start: a
 * talent value switches searchMode to 1, while a category sid or keyword opens results at once. In
 * mode 0, typing is debounced and turned into server suggestions plus local records from
 * CheckInRepository. Submitting goes through handleEditorAction, which opens one of two fixed
 * destinations or calls performSearch. Each saved search schedules a delayed history refresh that
 * checks historyFragment again when it runs.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.pg.PG;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.owner.guide.AllProductListActivity;
import com.beltatro.android_m.widget.SearchBar;
import com.beltatro.commonlibrary.core.DelayedTask;

import app.di.RequestParams;
import app.di.AppComponent;

import binding.TextChangeObservable;

import data.CheckInRepository;

import util.TimeUtils;

import scheduler.RxSchedulers;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

public class SearchFragment extends AppBaseFragment<SearchPresenter>
        implements SearchContract.FilterView {

    /**
     * The category and keyword keys are also the extra names SearchActivity reads and passes to
     * newInstanceWithExtra.
     */
    public static final String EXTRA_CATEGORY_SID = "categorySid";
    public static final String EXTRA_KEYWORD = "keyword";
    public static final String EXTRA_BRAND_ID = "brandId";
    public static final String EXTRA_SHOP_ID = "shopId";

    private String categorySid;
    private boolean initialized;
    private EditText searchEditText;
    /**
     * Both children are replaced on each new search and looked up again with findFragment after a
     * state restore.
     */
    private SearchHistoryFragment historyFragment;
    private SearchResultFragment resultFragment;
    private Mall mall;
    private String keyword;
    private String talent;

    //0 检索,1 达人
     private int searchMode = 0;


    @BindView(R.id.sb_search)
    SearchBar mBar;

    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Converts the mall with PG.convertParcelable and stores it under "mall", the key initViews
     * reads.
     */
    public static SearchFragment newInstanceWithMall(Mall mall) {
        SearchFragment fragment = new SearchFragment();
        if (mall != null) {
            Bundle args = new Bundle();
            if (mall != null) {
                args.putParcelable("mall", PG.convertParcelable(mall));
            }
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * A null value means no arguments at all, while an empty key or value gives an empty Bundle.
     * For example, ("talent", "") starts a plain search in mode 0.
     */
    public static SearchFragment newInstanceWithExtra(String key, String val) {
        SearchFragment fragment = new SearchFragment();
        if (val != null) {
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                args.putString(key, val);
            }
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Saves the keyword, puts it in the search box and swaps in a new result fragment. That
     * fragment is built from the current mode, the keyword, the mall sid as text when a mall is
     * set, and categorySid; the keyboard is then hidden.
     */
    public void performSearch(String keyword) {
        saveSearchRecord(keyword);
        searchEditText.setText(keyword);
        resultFragment = SearchResultFragment.newInstance(searchMode, keyword, null,
                mall != null ? String.valueOf(mall.getSid()) : null, categorySid);
        loadRootFragment(R.id.fl_search_container, resultFragment);
        hideSoftInput();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerSearchComponent.builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        // getArguments() is null when the fragment came from a null mall or extra, so an empty
        // Bundle is read instead.
        mall = bundle.getParcelable("mall");
        categorySid = bundle.getString(EXTRA_CATEGORY_SID);
        keyword = bundle.getString(EXTRA_KEYWORD);
        talent = bundle.getString("talent");
        searchEditText = mBar.getSearch();

        // SearchActivity passes "talent" for a talent search.
        if (!TextUtils.isEmpty(talent)) {
            searchEditText.setHint("搜索导购、达人");
            // Mode 1 also leaves out the live suggestion stream below, which is built only in mode
            // 0.
            searchMode = 1;
        }

        // On first creation the history fragment becomes the container root. After a state restore
        // the existing children are found instead, so no duplicates are added.
        if (savedInstanceState == null) {
            historyFragment = SearchHistoryFragment.newInstance(searchMode);
            loadRootFragment(R.id.fl_search_container, historyFragment);
        } else {
            historyFragment = findFragment(SearchHistoryFragment.class);
        }

        // Only one start path runs, in this order: restored state, then category sid, then
        // keyword; otherwise the keyboard opens on the empty box.
        if (savedInstanceState != null) {
            resultFragment = findFragment(SearchResultFragment.class);
        } else if (!TextUtils.isEmpty(categorySid)) {
            //init search result by category id
            searchEditText.setText(categorySid);
            // The box shows the category sid itself, and the result fragment gets no keyword.
            resultFragment = SearchResultFragment.newInstance(searchMode, null, null,
                    mall != null ? String.valueOf(mall.getSid()) : null, categorySid);
            loadRootFragment(R.id.fl_search_container, resultFragment);

        } else if (!TextUtils.isEmpty(keyword)) {
            //init search result by keyword
            saveSearchRecord(keyword);
            searchEditText.setText(keyword);
            resultFragment = SearchResultFragment.newInstance(searchMode, keyword, null,
                    mall != null ? String.valueOf(mall.getSid()) : null, categorySid);
            loadRootFragment(R.id.fl_search_container, resultFragment);
        } else {
            showSoftInput(searchEditText);
        }

        // The menu button closes the whole host activity instead of popping a fragment.
        mBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mBar.setFilterOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter opens only when a result fragment exists; while history is showing,
                // the click does nothing.
                SearchResultFragment resultFragment = findFragment(SearchResultFragment.class);
                if (resultFragment != null) {
                    resultFragment.openFilter();
                }
            }
        });

        mBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleEditorAction(searchEditText, EditorInfo.IME_ACTION_SEARCH);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                handleEditorAction(textView, i);
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When the box gains focus while a result sits above history (back stack above 1),
                // the result is popped at once, so typing happens over the history list.
                if (b) {
                    if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                        getChildFragmentManager().popBackStackImmediate();
                        mBar.anim(null);
                    }
                }
            }
        });

        if (searchMode == 0) {
            // The debounce waits until 500 ms pass with no change, so typing a six-letter word
            // quickly yields one query, not six.
            TextChangeObservable.textChanges(searchEditText)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map(new Func1<CharSequence, String>() {
                        public String call(CharSequence charSequence) {
                            return toText(charSequence);
                        }

                        public String toText(CharSequence charSequence) {
                            return charSequence.toString();
                        }
                    })
                    .subscribeOn(RxSchedulers.mainThread())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            handleQuery(s);
                        }

                        // A non-empty query clears the history view and asks the presenter for up
                        // to 10 matching server records. It then shows local records found by
                        // CheckInRepository after the 300 ms delay. An empty query clears both
                        // lists instead, and nothing runs while historyFragment is null.
                        public void handleQuery(String key) {
                            if (!TextUtils.isEmpty(key) && historyFragment != null) {
                                historyFragment.showHistory(null);
                                RequestBody body = RequestParams.builder()
                                        .put("key", key)
                                        .put("size", Integer.valueOf(10))
                                        .build();
                                mPresenter.loadSearchRecords(body);

                                List<SearchRecordEntity> records = CheckInRepository.getInstance(getContext()).findRecords(key);
                                showSearchHistory(records);
                            } else {
                                if (historyFragment != null) {
                                    historyFragment.showHistory(null);
                                    showSearchHistory(null);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Acts only on the search action and only when the child back stack holds exactly one entry,
     * so a search typed while results are stacked is ignored. The trimmed text picks the route.
     * The first fixed keyword opens the live-stream page in a WebViewActivity and finishes the
     * host. The second saves a record and launches AllProductListActivity before finishing. Any
     * other non-empty text runs performSearch, and whitespace-only input searches nothing.
     */
    private void handleEditorAction(TextView textView, int i) {
        if (i == EditorInfo.IME_ACTION_SEARCH && getChildFragmentManager
                ().getBackStackEntryCount() == 1) {
            String text = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                if (text.equals("星悦直播")) {
                    Intent intent = new Intent(AppLike.getContext(), WebViewActivity.class);
                    intent.putExtra("url", "https://app.mall.example/cms/activity/live.html");
                    intent.putExtra("title", "星悦直播");
                    startActivity(intent);
                    getHostActivity().finish();
                } else if (text.equals("导购推荐")) {
                    saveSearchRecord(text);
                    searchEditText.setText(text);
                    ActivityStack.launchActivity(getContext(), AllProductListActivity.class);
                    getHostActivity().finish();
                } else {
                    performSearch(text);
                }
            }

            // Keyboard and focus are dropped for every search action that gets this far, even when
            // the text was empty.
            getHostActivity().hideAndLostFocus(searchEditText);

        }
    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Back is handed to the host's onBackPressedSupport and always reported as handled, so
     * SearchActivity's back rules decide what happens.
     */
    @Override
    public boolean onBackPressed() {
        getHostActivity().onBackPressedSupport();
        return true;
    }

    @Override
    public void setFocused(boolean focused) {

    }

    /**
     * Null records are ignored, so the history list keeps what it showed before.
     */
    @Override
    public void showHistory(List<SearchRecordEntity> records) {
        if (records != null) {
            historyFragment.showHistory(records);
        }
    }

    /**
     * Posts through the app-wide handler with a 300 ms delay. historyFragment is read when the
     * task runs, not when it is posted, so a fragment cleared in between is skipped.
     */
    private void showSearchHistory(final List<SearchRecordEntity> records) {
        AppLike.getInstance().getAppComponent().provideHandler().postDelayed(new DelayedTask() {
            @Override
            protected void execute(Object result) {
                if (historyFragment != null) {
                    historyFragment.showSearchHistory(records);
                }
            }
        }, 300);
    }

    /**
     * Talent-mode twin of showSearchHistory, with the same 300 ms delay and null check.
     */
    private void showTalentHistory(final List<TalentSearchRecoredEntity> records) {
        AppLike.getInstance().getAppComponent().provideHandler().postDelayed(new DelayedTask() {
            @Override
            protected void execute(Object result) {
                if (historyFragment != null) {
                    historyFragment.showTalentHistory(records);
                }
            }
        }, 300);
    }

    @Override
    public void showSaleAttributes(List<SaleAttributeNameVo> attributes) {

    }

    @Override
    public void showBrandInfo(BrandInfoEntity brandInfo) {

    }

    /**
     * Stores the keyword with the current date from TimeUtils, as a normal or talent record
     * depending on searchMode. When saveRecord returns a non-null entity, the matching history
     * list is refreshed with null after the delay.
     */
    private void saveSearchRecord(String keyword) {
        String date = TimeUtils.getCurrentDate();
        if (searchMode == 0) {
            SearchRecordEntity record = new SearchRecordEntity(keyword, date);
            Object entity = CheckInRepository
                    .getInstance(getContext()).saveRecord(record);
            if (entity != null) {
                showSearchHistory(null);
            }
        } else {
            TalentSearchRecoredEntity record = new TalentSearchRecoredEntity(keyword, date);
            Object entity = CheckInRepository
                    .getInstance(getContext()).saveRecord(record);
            if (entity != null) {
                showTalentHistory(null);
            }
        }
    }


    /**
     * Clearing the child references makes delayed history tasks still waiting in the handler skip
     * their work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        historyFragment = null;
        resultFragment = null;
    }
}
