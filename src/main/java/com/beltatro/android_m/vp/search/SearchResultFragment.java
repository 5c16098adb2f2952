/*
 * Shows search results for a keyword, brand, shop or category, either as a two-column goods grid
 * or, for any other type, as a list of talents. newInstance records a site-search tracking event
 * and packs the non-empty criteria into the arguments. initViews reads them back and builds only
 * the adapter for the chosen mode, and initData, pull-to-refresh, load-more, sorting and the
 * filter dialog all rerun the search through the injected SearchPresenter. Results arrive through
 * showProducts, showTalents, showEmpty and stopLoadMore, where a first page replaces the list and
 * later pages append to it.
 */
package com.beltatro.android_m.vp.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import app.di.AppComponent;
import app.holder.BooleanFlagHolder;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.SearchViewHolder;
import com.beltatro.android_m.adapter.TalentSearchViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.dialog.SortDialog;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.sortview.SortGroupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchResultFragment extends AppBaseFragment<SearchPresenter> implements
        SearchContract.ResultView {

    public static final int SORT_PRICE = 1;//价格排序
    public static final int SORT_SALES = 2;//销量排序
    public static final int SORT_NEW = 3;//上新排序
    /**
     * SORT_NONE has the same value as defaultSort (-1), so sortBy(SORT_NONE) resets the sort field
     * to none and the order to descending.
     */
    public static final int SORT_NONE = -1;

    public static final int TYPE_NONE = -1;
    /**
     * These codes are mapped to a field and an order only in sortBy; setupSortGroup picks them
     * from the sort bar positions.
     */
    public static final int PRICE_ASC = 11;//价格正序
    public static final int PRICE_DESC = 12;//价格降序
    public static final int SALES_ASC = 31;//销量正序
    public static final int SALES_DESC = 32;//销量降序
    public static final int NEW_ASC = 21;//上新正序
    public static final int NEW_DESC = 22;//上新降序
    public static final int FILTER_CODE = 35;

    public static final String DESC = "desc";
    public static final String ASC = "asc";

    private String keyword; //搜索关键字
    private String brandId; //品牌id
    private String shopId; //门店id
    private String categorySid; //类目id
    private int sortType = SORT_NONE;//默认未排序
    private int sortField = SORT_NONE;//排序字段 排序字段：1-价格，2-销量，3-上新
    private String sortOrder = DESC; //排序顺序，降序/升序
    private List<SaleAttributeNameVo> saleAttributes; //销售属性
    private int defaultSort = -1; //默认排序
    private int defaultType = -1;
    /**
     * 0 shows goods together with the sort bar; any other value shows talents. Taken from the
     * "type" argument.
     */
    private int viewMode = 0; //视图类型
    @BindView(R.id.erc_search)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.iv_result_return)
    ImageView mReturn;
    @BindView(R.id.sgv_commodity)
    SortGroupView mSortGroupView;
    /**
     * Only the adapter for the current viewMode is created, so the other stays null and every use
     * of it is chosen by viewMode.
     */
    private RecyclerArrayAdapter<SearchProductEntity> productAdapter;
    private RecyclerArrayAdapter<TalentSearchEntity> talentAdapter;
    private SortDialog sortDialog;
    private Object pendingToken;
    private Object pendingExtra;
    /**
     * Sum of vertical scroll in pixels, clamped at zero; it decides when the back-to-top button
     * appears.
     */
    private int scrollOffset = 0;
    /**
     * Read by the refresh handler's checkCanDoRefresh and set through setRefreshEnabled.
     */
    private boolean refreshEnabled = true;

    public static SearchResultFragment newInstance(int type, String keyword, String brandId, String shopId, String categorySid) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        // A null keyword is tracked under a placeholder label, while an empty one is tracked as it
        // is.
        String keyWordTrack = keyword != null ? keyword : "无关键字";
        String categoryName = null;
        // Tracking label priority: brand first, then shop (with or without category), then
        // category alone; with none of these the label stays null.
        if (!TextUtils.isEmpty(brandId)) {
            categoryName = "品牌搜索";
        } else if (!TextUtils.isEmpty(shopId)) {
            categoryName = !TextUtils.isEmpty(categorySid) ? "门店加品类搜索" : "门店搜索";
        } else if (!TextUtils.isEmpty(categorySid)) {
            categoryName = "品类搜索";
        }
        TrackerUtils.trackSiteSearch(keyWordTrack, categoryName, null);
        Bundle bundle = new Bundle();
        // Only non-empty criteria are stored, so initViews reads an absent or empty value back as
        // null, and initData's category-only check relies on that.
        if (!TextUtils.isEmpty(keyword)) {
            bundle.putString("keyword", keyword);
        }
        if (!TextUtils.isEmpty(brandId)) {
            bundle.putString("brandId", brandId);
        }
        if (!TextUtils.isEmpty(shopId)) {
            bundle.putString("shopId", shopId);
        }
        if (!TextUtils.isEmpty(categorySid)) {
            bundle.putString("categorySid", categorySid);
        }
        bundle.putInt("type", type);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Each call builds a fresh component with a SearchModule wrapping this fragment, so this
        // fragment gets its own cached SearchPresenter.
        DaggerSearchComponent.builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onEvent is delivered only while
        // the view exists.
        EventBus.getDefault().register(this);
        // Assumes the arguments were set, as newInstance does; a fragment created any other way
        // would throw here.
        Bundle bundle = getArguments();
        keyword = bundle.getString("keyword");
        brandId = bundle.getString("brandId");
        shopId = bundle.getString("shopId");
        categorySid = bundle.getString("categorySid");
        Log.e("keyword",keyword+"---"+brandId+"---"+shopId+"---"+categorySid);
        // The sort bar sorts goods, so it is set up in goods mode (0) and hidden in talent mode.
        viewMode = bundle.getInt("type");
        if (viewMode == 0) {
            setupSortGroup();
        } else {
            mSortGroupView.setVisibility(View.GONE);
        }
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initListeners() {
        // The layout is set up first, then initAdapter creates the adapter that the listeners
        // below are attached to.
        setupRecyclerView(mRecyclerView.getRecyclerView());
        initAdapter();
        if (viewMode == 0) {
            productAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    SearchProductEntity searchProductEntity = productAdapter.getAllData().get(position);
                    if (searchProductEntity != null) {
                        ActivityStack.openGoodsDetail(getHostActivity(), String.valueOf(searchProductEntity.getProductSid()), String.valueOf(searchProductEntity.getSupplySid()), "2",
                                "");

                    }

                }
            });
            // On a load-more error the footer resumes loading, both when the error view appears
            // and when it is tapped.
            productAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
                @Override
                public void onErrorShow() {
                    productAdapter.resumeMore();
                }

                @Override
                public void onErrorClick() {
                    productAdapter.resumeMore();
                }
            });
        } else {
            talentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    showMessage("跳转分享列表");
                }
            });
            talentAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
                @Override
                public void onErrorShow() {
                    talentAdapter.resumeMore();
                }

                @Override
                public void onErrorClick() {
                    talentAdapter.resumeMore();
                }
            });
        }
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is blocked while setRefreshEnabled(false) is in effect, for
                // example after an empty first page.
                return refreshEnabled ? super.checkCanDoRefresh(frame, content, header) : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads from the first page, so its result replaces the list.
                initData();
            }
        });
        // Calls the base loader directly because this class overrides showLoading to do nothing.
        super.showLoading();
    }

    private void initAdapter() {
        if (viewMode == 0) {
            mRecyclerView.setAdapter(productAdapter = new RecyclerArrayAdapter<SearchProductEntity>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SearchViewHolder(parent);
                }
            });
        } else {
            mRecyclerView.setAdapter(talentAdapter = new RecyclerArrayAdapter<TalentSearchEntity>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new TalentSearchViewHolder(parent, getHostActivity());
                }
            });
        }
    }

    @Override
    protected void initData() {
        if (viewMode == 0) {
            // Category-only search: with no keyword, categorySid goes in the keyword slot and the
            // category slot is null. Example: categorySid "c1" with keyword null gives
            // searchProducts(shopId, brandId, "c1", null, true).
            if (categorySid != null && keyword == null) {
                mPresenter.searchProducts(shopId, brandId, categorySid, null, true);
            } else {
                mPresenter.searchProducts(shopId, brandId, keyword, categorySid, true);
            }

        } else {
            mPresenter.searchTalents(keyword, true);
        }
    }

    /**
     * Left empty so calls to showLoading on this view show nothing; the fragment shows its loader
     * through super.showLoading where it wants one.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh animation; the null check covers calls made after the
        // views were unbound.
        super.hideLoading();
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Ignores a repeat of the current sort code; otherwise it stores the code, derives sortField
     * and sortOrder, and reruns the search from the first page. Example: PRICE_DESC gives
     * sortField SORT_PRICE and sortOrder DESC.
     */
    private void sortBy(int sortBy) {
        if (sortType == sortBy) {
            return;
        } else {
            sortType = sortBy;
        }

        //处理默认排序的情况
        if (sortBy == defaultSort) {
            // Reached only for defaultSort (-1, the same as SORT_NONE), which restores no sort
            // field and descending order.
            sortField = SORT_NONE;
            sortOrder = DESC;
        }

        if (PRICE_ASC == sortBy) {
            sortField = SORT_PRICE;
            sortOrder = ASC;
        } else if (PRICE_DESC == sortBy) {
            sortField = SORT_PRICE;
            sortOrder = DESC;
        }

        if (SALES_ASC == sortBy) {
            sortField = SORT_SALES;
            sortOrder = ASC;
        } else if (SALES_DESC == sortBy) {
            sortField = SORT_SALES;
            sortOrder = DESC;
        }

        if (NEW_ASC == sortBy) {
            sortField = SORT_NEW;
            sortOrder = ASC;
        } else if (NEW_DESC == sortBy) {
            sortField = SORT_NEW;
            sortOrder = DESC;
        }

        String queryStr = keyword;
        // The presenter gets the new sort code before the search is rerun from the first page.
        mPresenter.setSortType(sortType);
        // hideLoading first stops any running refresh animation, then the base loader is shown for
        // the new search.
        hideLoading();
        super.showLoading();
        if (categorySid != null && keyword == null) {
            mPresenter.searchProducts(shopId, brandId, categorySid, null, true);
        } else {
            mPresenter.searchProducts(shopId, brandId, queryStr, categorySid, true);
        }

    }

    @Override
    public void showHistory(List<SearchRecordEntity> list) {

    }

    @Override
    public void showProducts(final List<SearchProductEntity> products, boolean isFirstPaged) {
        // A first page clears the list. If it is empty, pull-to-refresh is turned off; if it has
        // more than 6 items, load-more is enabled and asks for the next page with isFirst false.
        // Example: 6 items show no load-more footer, 7 items show one.
        if (isFirstPaged) {
            productAdapter.clear();
            if (products.size() == 0) {
                setRefreshEnabled(false);
            } else {
                setRefreshEnabled(true);
                if (products.size() > 6) {
                    productAdapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            if (categorySid != null && keyword == null) {
                                mPresenter.searchProducts(shopId, brandId, categorySid, null, false);
                            } else {
                                mPresenter.searchProducts(shopId, brandId, keyword, categorySid, false);
                            }
                        }
                    });
                    productAdapter.setNoMore(R.layout.view_nomore);
                }
            }
        }
        // Later pages only append here and keep the footer set up by the first page.
        productAdapter.addAll(products);
    }

    @Override
    public void showTalents(List<TalentSearchEntity> talents, boolean isFirstPaged) {
        // Same paging as for products, except that load-more needs more than 10 talents on the
        // first page.
        if (isFirstPaged) {
            talentAdapter.clear();
            if (talents.size() == 0) {
                setRefreshEnabled(false);
            } else {
                setRefreshEnabled(true);
                if (talents.size() > 10) {
                    talentAdapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            mPresenter.searchTalents(keyword, false);
                        }
                    });
                    talentAdapter.setNoMore(R.layout.view_nomore);
                }
            }
        }
        talentAdapter.addAll(talents);
    }

    @Override
    public void showEmpty() {
        // Tapping the error view reruns the first-page search with the loader shown.
        mRecyclerView.showEmpty();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    @Override
    public void stopLoadMore() {
        // Pauses whichever adapter matches viewMode, since the other one was never created.
        if (viewMode == 0) {
            productAdapter.pauseMore();
        } else {
            talentAdapter.pauseMore();
        }
    }

    @Override
    public void retryLoad() {
        super.showLoading();
        initData();
    }

    private void setupSortGroup() {
        mSortGroupView.setOnSelectedListener(new SortGroupView.OnSelectedListener() {
            @Override
            public void onSelected(int position, boolean desc) {
                // Position 0 clears sorting, positions 1–3 choose the price, sales and newest
                // codes depending on desc, 5 opens the filter, and 4 or any other position does
                // nothing.
                switch (position) {
                    case 0:
                        sortBy(SORT_NONE);
                        break;
                    case 1:
                        if (desc) {
                            sortBy(PRICE_ASC);
                        } else {
                            sortBy(PRICE_DESC);
                        }
                        break;
                    case 2:
                        if (desc) {
                            sortBy(SALES_ASC);
                        } else {
                            sortBy(SALES_DESC);
                        }
                        break;
                    case 3:
                        if (desc) {
                            sortBy(NEW_ASC);
                        } else {
                            sortBy(NEW_DESC);
                        }
                        break;
                    case 4:
                    default:
                        break;

                    case 5:
                        openFilter();
                        break;
                }
            }
        });
        // The first item is selected after 500 ms; the null check skips this if the views were
        // unbound in the meantime.
        int default_sort_delay_time = 500;
        AppLike.getInstance().getAppComponent().provideHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mSortGroupView) {
                    mSortGroupView.setlectItem(0, true, true);
                }
            }
        }, default_sort_delay_time);

    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        if (viewMode == 0) {
            // Goods mode uses a two-column staggered grid with DIMEN_10_0PX spacing; talent mode
            // uses a single-column list with DIMEN_1_0PX spacing.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_10_0PX));

            itemDecoration.setPaddingEdgeSide(true);
            itemDecoration.setPaddingHeaderFooter(true);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);

        } else {
            SpaceDecoration decoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_1_0PX));
            decoration.setPaddingEdgeSide(true);
            decoration.setPaddingHeaderFooter(true);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
        }

        //添加滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each dy is added to the offset, which is clamped at zero, and the button shows
                // from 500 px. Example: scrolling down 600 and then up 200 leaves 400, so the
                // button hides again.
                scrollOffset += dy;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                if (mReturn != null) {
                    if (scrollOffset < 500) {
                        mReturn.setVisibility(View.INVISIBLE);
                    } else {
                        mReturn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //设置返回顶部功能
        mReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRecyclerView.getRecyclerView().smoothScrollToPosition(0);
            }
        });
    }

    /**
     * The filter choices reach the presenter before initData, so they are already stored when the
     * first page is requested again.
     */
    public void reload(String orderBy, String orderDirection, List<SaleAttributeNameVo> saleAttributes) {
        mPresenter.setSelectedAttributes(saleAttributes);
        mPresenter.setOrder(orderBy, orderDirection);
        hideLoading();
        super.showLoading();
        initData();
    }


    @Subscribe
    public void onEvent(BooleanFlagHolder booleanFlagHolder) {
        // Acts only once the sort dialog exists: it hides the keyboard from the dialog's text
        // field, and when the flag is true it resets the price sort and clears the presenter's
        // order.
        if (sortDialog != null) {
            getHostActivity().hideSoftInput(sortDialog.getEditText());
            sortDialog.clearFocus();
            if (booleanFlagHolder.value) {
                sortDialog.resetPriceSort();
                mPresenter.setOrder(null,null);
            }
        }
    }

    public View getRecyclerView() {
        return mRecyclerView.getRecyclerView();
    }

    public void setRefreshEnabled(boolean enable) {
        // Keeps refreshEnabled in step with the frame so that checkCanDoRefresh agrees with the
        // pull setting.
        PtrClassicFrameLayout ptrFrameLayout = mRecyclerView.getPtrRefresh();
        refreshEnabled = enable;
        ptrFrameLayout.setPullToRefresh(enable);
        ptrFrameLayout.setEnabled(enable);
    }

    public void openFilter() {
        // Only asks the presenter for sale attributes; the dialog itself is shown through
        // showSortDialog.
        mPresenter.loadAttributes();
    }

    public void showSortDialog(List<SaleAttributeNameVo> saleAttributes) {
        // The dialog is created once and reused across openings, while its data callback is set
        // again on each showing.
        if (sortDialog == null) {
            sortDialog = new SortDialog(getActivity());
        }
        sortDialog.show(R.style.dialog_anim_right_enter);
        sortDialog.setCanceledOnTouchOutside(false);
        sortDialog.setDataCallBack(new SortDialog.DataCallBack() {
            @Override
            public void onCallBack(int position, String orderDirection, String orderBy, List<SaleAttributeNameVo> attributeNameVoList) {
                // Applying choices hides the keyboard and reloads from the first page with the
                // chosen order and attributes.
                hideSoftInput();
                reload(orderBy, orderDirection, attributeNameVoList);
            }

            @Override
            public void hasSortResult(boolean isSearch) {

            }
        });
        if (sortDialog != null) {
            sortDialog.setData(saleAttributes);
        }
    }

    @Override
    public boolean onBackPressed() {
        // When the screen was opened for a category, going back also finishes the host activity;
        // the base result is still returned.
        if (!TextUtils.isEmpty(categorySid)) {
            getActivity().finish();
        }
        return super.onBackPressed();
    }
}
