/*
 * Shows paged search results for one keyword in a pull-to-refresh list and returns the tapped item
 * through EventBus before closing the host activity. Keyword and type come from the arguments.
 * initData sends the keyword to the presenter, which answers through showSearchResults,
 * hideLoading and the error methods. Pulling reloads the first page, and a first page of more than
 * six items turns on load-more. The refresh flag is toggled together with the frame whenever a
 * first page arrives.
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

public class TalentSearchGoodsResultFragment extends AppBaseFragment<SearchGoodsPresenter> implements TalentSearchGoodsContract.View {


    @BindView(R.id.erv_talent_search_goods_result)
    EasyRecyclerView mRecyclerView;

    private RecyclerArrayAdapter<ItemBuyGoodsEntity> adapter;

    /**
     * Taken from the "key" argument; the same text is used for the first page and each further
     * page.
     */
    private String keyword;

    /**
     * Set together with the frame by setRefreshEnabled. The refresh handler here does not read it,
     * so blocking a pull relies on the frame being turned off.
     */
    private boolean refreshEnabled = true;

    int  type =-1 ;

    /**
     * Both values go into arguments, so a recreated fragment still knows what to search.
     */
    public static TalentSearchGoodsResultFragment newInstance(String keyword,int type) {
        TalentSearchGoodsResultFragment fragment = new TalentSearchGoodsResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", keyword);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        SearchGoodsComponentImpl
                    .builder()
                    .appComponent(appComponent)
                    .talentSearchGoodsModule(new TalentSearchGoodsModule(this))
                    .build()
                    .injectTalentSearchResult(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        keyword = arguments.getString("key");
        type = arguments.getInt("type");
        setupViews();
    }

    private void setupViews() {
        configureRecyclerView(mRecyclerView.getRecyclerView());
        createAdapter();

        // Both callbacks resume paging that showLoadMoreError paused.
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
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts the search from its first page.
                initData();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Posts the tapped item with the type on the default EventBus, then finishes the
                // host activity, ending the whole search screen.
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
                // Rows reuse the buy-history view holder, so results are drawn like history
                // entries.
                return new GoodsBuyHistoryViewHolder(parent, getHostActivity());
            }

        });
    }

    private void configureRecyclerView(RecyclerView recyclerView) {
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_1_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);


    }

    @Override
    protected void initData() {
        // true asks for the first page of results for the stored keyword.
        mPresenter.searchGoods(keyword, true);
    }

    @Override
    public void showSearchResults(List<ItemBuyGoodsEntity> goodsEntities, boolean clearOldData) {
        // A first page resets the list. An empty result disables refresh, and more than six items
        // turns on load-more, whose loadMore passes false to append. Example: 7 results clear old
        // rows and enable refresh and load-more; 3 results only enable refresh; 0 leaves the list
        // empty with pulling disabled. No header is added in this view.
        if (clearOldData) {
            adapter.clear();
            if (goodsEntities.size() == 0) {
                setRefreshEnabled(false);
            } else {
                setRefreshEnabled(true);
                if (goodsEntities.size() > 6) {
                    adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            mPresenter.searchGoods(keyword, false);
                        }
                    });
                    adapter.setNoMore(R.layout.view_nomore);
                }
            }
        }
        adapter.addAll(goodsEntities);
    }

    /**
     * Left empty; this view displays only search results.
     */
    @Override
    public void showBuyHistory(List<ItemBuyGoodsEntity> goodsEntities, boolean clearOldData) {

    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.fragment_talent_search_goods_result;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // runOnUiThread moves refreshComplete onto the UI thread, and the null check inside the
        // runnable covers the view being unbound by the time it runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) mRecyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void showRefreshError() {

        // Replaces the list with the error view; a tap retries through retryLoad, which shows
        // loading and searches again from page one.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

    }

    @Override
    public void showLoadMoreError() {
        // Pauses paging after a failed page; the error footer's callbacks resume it.
        adapter.pauseMore();
    }

    @Override
    public void retryLoad() {
        super.showLoading();
        initData();
    }

    public void setRefreshEnabled(boolean enabled) {
        // Turning off both pull-to-refresh and the frame is what actually blocks pulling in this
        // view.
        PtrClassicFrameLayout mPtrFrame = mRecyclerView.getPtrRefresh();
        this.refreshEnabled = enabled;
        mPtrFrame.setPullToRefresh(enabled);
        mPtrFrame.setEnabled(enabled);
    }

}
