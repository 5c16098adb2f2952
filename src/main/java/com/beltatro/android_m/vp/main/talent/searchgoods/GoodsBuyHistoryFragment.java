/*
 * Shows a pull-to-refresh, paged list of bought goods and hands the tapped item back through
 * EventBus before closing the host activity. initViews reads the type argument and builds the
 * list, adapter, listeners and header. initData asks the injected presenter for the first page.
 * The presenter answers through showBuyHistory, hideLoading, showRefreshError and
 * showLoadMoreError. The refreshEnabled flag is shared between setRefreshEnabled and the refresh
 * handler, and headerView is re-attached on every non-empty first page.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.GoodsBuyHistoryViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import app.di.AppComponent;
import app.holder.GoodsTagHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GoodsBuyHistoryFragment extends AppBaseFragment<SearchGoodsPresenter> implements TalentSearchGoodsContract.View {


    @BindView(R.id.erv_goods_buy_history)
    EasyRecyclerView mRecyclerView;

    /**
     * Created in createAdapter and used by every callback below; it holds the rows plus the
     * load-more and error footers.
     */
    private RecyclerArrayAdapter<ItemBuyGoodsEntity> adapter;

    /**
     * Read by checkCanDoRefresh; cleared when a first page comes back empty, so a pull does
     * nothing on an empty list.
     */
    private boolean refreshEnabled = true;

    /**
     * Built in createHeaderView and added above the rows whenever a non-empty first page arrives.
     */
    RecyclerArrayAdapter.ItemView headerView;

    /**
     * Stays -1 until initViews reads the argument; copied into each GoodsTagHolder posted on a
     * click.
     */
    int  type =-1 ;

    /**
     * Keeps the type in the arguments bundle, which Android restores when the fragment is
     * recreated.
     */
    public static GoodsBuyHistoryFragment newInstance(int type) {
        GoodsBuyHistoryFragment fragment = new GoodsBuyHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the search component with a module given this fragment as its contract view, then
        // injects this fragment.
        SearchGoodsComponentImpl
                    .builder()
                    .appComponent(appComponent)
                    .talentSearchGoodsModule(new TalentSearchGoodsModule(this))
                    .build()
                    .injectGoodsBuyHistoryFragment(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        type = getArguments().getInt("type");


        setupRecyclerView();

        createHeaderView();


    }

    private void createHeaderView() {

        // The header is inflated from item_talent_search_good_header and onBindView does nothing,
        // so it shows the same static content each time it is attached.
        headerView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return View.inflate(parent.getContext(),R.layout.item_talent_search_good_header,null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        };


    }

    private void setupRecyclerView() {
        // The adapter must exist before setError, the click listener and showBuyHistory use it.
        configureRecyclerView(mRecyclerView.getRecyclerView());

        createAdapter();

        // Both error callbacks call resumeMore, so showing or tapping the error footer restarts
        // paging after showLoadMoreError paused it.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Blocks pulling while refreshEnabled is false; otherwise the default handler
                // decides.
                if (!refreshEnabled) return false;
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull re-requests the first page, just as the initial load does.
                initData();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Posts the tapped item with the type on the default EventBus, then finishes the
                // host activity, so picking a row ends the search screen.
                ItemBuyGoodsEntity item = adapter.getAllData().get(position);
                EventBus.getDefault().post(new GoodsTagHolder(item,type));
                getActivity().finish();
            }
        });

        super.showLoading();
    }

    private void createAdapter() {
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<ItemBuyGoodsEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsBuyHistoryViewHolder(parent, getHostActivity());
            }

        });
    }

    private void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        // Rows are separated by the DIMEN_1_0PX spacing, padded at the outer edges but not around
        // header or footer views.
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_1_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        // true asks for a first page; load-more passes false instead.
        mPresenter.loadBuyHistory(true);
    }


    @Override
    public void showBuyHistory(List<ItemBuyGoodsEntity> goodsEntities, boolean clearOldData) {

        // clearOldData marks a first page, which resets rows and the header before adding.
        // Example: a first page of 10 items clears the list, enables refresh, re-adds the header
        // and, since 10 > 6, turns on load-more. A first page of 4 gets the header but no
        // load-more footer. An empty first page leaves an empty list with refresh disabled. Later
        // pages are only appended.
        if (clearOldData) {
            adapter.clear();
            if (goodsEntities.size() == 0) {
                setRefreshEnabled(false);
            } else {
                setRefreshEnabled(true);
                // Removing headers first keeps a repeated refresh from stacking the header twice.
                adapter.removeAllHeader();
                adapter.addHeader(headerView);

                if (goodsEntities.size() > 6) {
                    // loadMore requests the next page with false, so its rows are appended instead
                    // of replacing the list.
                    adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            mPresenter.loadBuyHistory(false);
                        }
                    });
                    adapter.setNoMore(R.layout.view_nomore);
                }
            }
        }
        adapter.addAll(goodsEntities);

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh indicator; the null check covers a call after the view binding has
        // cleared mRecyclerView.
        if (mRecyclerView != null) mRecyclerView.refreshComplete();
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_goods_buy_history;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showRefreshError() {
        // Shows the whole-list error view; a tap goes through retryLoad, which shows loading and
        // requests the first page again.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    /**
     * Left empty; this fragment displays only buy history.
     */
    @Override
    public void showSearchResults(List<ItemBuyGoodsEntity> goodsEntities, boolean clearOldData) {


    }

    @Override
    public void showLoadMoreError() {
        // Pauses paging after a failed page; the error listener set in setupRecyclerView resumes
        // it.
        adapter.pauseMore();
    }

    public void setRefreshEnabled(boolean enabled) {
        // Updates the flag read by checkCanDoRefresh and also turns off the frame's
        // pull-to-refresh and the frame itself, so both agree.
        PtrClassicFrameLayout mPtrFrame = mRecyclerView.getPtrRefresh();
        refreshEnabled = enabled;
        mPtrFrame.setPullToRefresh(enabled);
        mPtrFrame.setEnabled(enabled);
    }

    @Override
    public void retryLoad() {
        super.showLoading();
        initData();
    }
}
