/*
 * Shows collected goods in a paged list with pull-to-refresh and load-more, lets the user remove
 * an item, and opens an item's detail on tap. initData and pull-to-refresh load the first page,
 * and load-more appends the next one. Each page arrives in showGoodsCollect, which also asks the
 * presenter for supply data on rows that lack a supplySid. That answer comes to showSupplyInfo,
 * which writes supplySid into goodsList, drops products reported as not found, and resets the
 * adapter from goodsList. goodsList and the adapter thus hold two copies of the rows.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.GoodsCollectViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import app.di.AppComponent;
import app.holder.CountHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page listing collected goods; it fills the goods callbacks of View and the supply lookup.
 */
public class GoodsCollectFragment extends AppBaseFragment<CollectAttentionPresenter> implements
        CollectAttentionContract.View {
    @BindView(R.id.rv_collect_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.vs_empty_collect)
    ViewStub emptyShopping;

    /**
     * All rows loaded by showGoodsCollect; showSupplyInfo edits and re-shows this list.
     */
    private List<GoodsCollectEntity>           goodsList;
    /**
     * Created once in initAdapter; every View callback reads or rewrites its rows.
     */
    private RecyclerArrayAdapter<GoodsCollectEntity> adapter;

    /**
     * Null until showEmptyView first inflates the stub, which can only be inflated once.
     */
    private View emptyView;

    public static GoodsCollectFragment newInstance() {
        return new GoodsCollectFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a component whose module receives this fragment as its view, then injects this
        // fragment's members, including mPresenter.
        DaggerCollectAttentionComponent.builder().setAppComponent(appComponent)
                .setModule(new CollectAttentionModule(this))
                .build().injectGoodsCollectFragment(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
        // true asks for the first page, which replaces any rows already shown.
        mPresenter.loadGoodsCollect(true);
    }

    @Override
    protected @NonNull
    int getLayoutId() {
        return R.layout.fragment_collect_attention;
    }

    private void initAdapter() {
        setupRecyclerView(mRecyclerView.getRecyclerView());
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<GoodsCollectEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Only the most recently created holder stays in the viewHolder field, and each
                // new holder gets its own click listener.
                viewHolder = new GoodsCollectViewHolder(parent, getActivity());
                viewHolder.setItemClickListener(new ItemClickListener<GoodsCollectEntity>() {
                    @Override
                    public void onItemClick(View view, int position, GoodsCollectEntity data) {
                        handleItemClick(view, position, data);
                    }

                    //处理每一项中的点击事件
                    public void handleItemClick(View view, int postion, GoodsCollectEntity entity) {
                        switch (view.getId()) {
                            case R.id.iv_goods_collect:
                                // Asks the presenter to cancel by productSid; the row leaves the
                                // list only when showCancelResult reports back.
                                mPresenter.cancelBrandAttention(entity.productSid);
                                break;
                        }
                    }
                });
                return viewHolder;
            }
        });
        // Pull-to-refresh reloads the first page with isRefresh true.
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.loadGoodsCollect(true);
            }
        });
        // The adapter calls loadMore at the end of the list, and loadMore asks for the next page
        // to be appended (isRefresh false).
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
               mPresenter.loadGoodsCollect(false);
            }
        });
        // Both the error layout appearing and a tap on it call resumeMore.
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

        // The row is looked up by position in the adapter's current rows. Its supplySid may still
        // be null until showSupplyInfo fills it in.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ActivityStack.openGoodsDetail(getActivity(),
                        adapter.getAllData().get(position).productSid,
                        adapter.getAllData().get(position).supplySid,
                        "2","");
            }
        });
        super.showLoading();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        final int spacing = ResourceUtils.getDimenPixels(R.dimen.DIMEN_10_0PX);
        final SpaceDecoration spaceDecoration = new SpaceDecoration(spacing);
        spaceDecoration.setPaddingEdgeSide(true);
        spaceDecoration.setPaddingHeaderFooter(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void showGoodsCollect(List<GoodsCollectEntity> data, boolean isRefresh) {
        // The empty view is shown when there are no rows and hidden otherwise.
        if (isRefresh) adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            showEmptyView();
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Built from all adapter rows, not just this page, so showSupplyInfo can match any loaded
        // product. Example: 10 rows on screen plus an appended page of 10 give a goodsList of 20.
        goodsList = new ArrayList<>(adapter.getAllData());
        // The no-more footer is set only when more than 5 rows are loaded. Example: a first page
        // of 6 sets it, and a first page of 5 does not.
        if (adapter.getCount() > 5) {
            adapter.setNoMore(R.layout.view_nomore);
        }
        // Supply data is requested only for rows of this page, not for all of goodsList.
        loadProductParas(data);
    }

    /**
     * Collects productSid and promotionPrice for each row whose supplySid is null. A null or empty
     * page gives an empty list, which is still passed to the presenter. Example: rows with
     * supplySid null, "x", null produce two ParaBeans.
     */
    private void loadProductParas(List<GoodsCollectEntity> data) {
        List<ParaBean> paraBeanList = new ArrayList<>();
        if(null != data && data.size()>0){
            for(int i = 0;i<data.size();i++){
                if(data.get(i).supplySid== null){
                    paraBeanList.add(new ParaBean(data.get(i).productSid,data.get(i).promotionPrice));
                }
            }
        }
     mPresenter.loadSupplyInfo(paraBeanList);
    }

    @Override
    public void showBrandAttentions(List<BrandAttentionEntity> data, boolean isRefresh) {

    }

    @Override
    public void showAttentionResult(String sid) {
    }

    /**
     * Removals go to a copy while the loop walks adapter.getAllData(), and every row whose
     * productSid equals sid is dropped. sid must be non-null because equals is called on it.
     */
    @Override
    public void showCancelResult(String sid) {
        List<GoodsCollectEntity> goodsCollectEntityList = new ArrayList<>();
        goodsCollectEntityList.addAll(adapter.getAllData());
        for (GoodsCollectEntity goodsCollectEntity : adapter.getAllData()) {
            if (sid.equals(goodsCollectEntity.productSid)) {
                goodsCollectEntityList.remove(goodsCollectEntity);
            }
        }
        adapter.clear();
        adapter.addAll(goodsCollectEntityList);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onRefreshError() {
        // Shows the recycler's error layout and makes a tap on it call initData, which reloads the
        // first page.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void onLoadMoreError() {
    }

    @Override
    public void showSupplyInfo(SupplyGetBean bean) {
        // Matches supply results to goodsList by productSid. goodsList holds every loaded row,
        // and the adapter is reset to that list.
        List<String> notFoundList =  bean.getData().getNotFound();
        List<SupplyGetBean.DataBean.ResultListBean> resultListBean = bean.getData().getResultList();
        // The adapter is reset here only when at least one result came back.
        if(null != resultListBean && resultListBean.size()>0) {
            // For each goods row, the first result with the same productSid sets its supplySid and
            // ends the inner search. Example: rows p1, p2 and results [p2 with s9] leave p1
            // unchanged and give p2 the supplySid s9.
            for(int i = 0; i< goodsList.size(); i++){
                for(int j = 0; j<resultListBean.size(); j++){
                    if(goodsList.get(i).productSid.equals(resultListBean.get(j).getProductSid())){
                        goodsList.get(i).supplySid = resultListBean.get(j).getSupplySid();
                        break;
                    }
                }
            }
            adapter.clear();
            adapter.addAll(goodsList);
            adapter.notifyDataSetChanged();
        }
        if(null != notFoundList && notFoundList.size()>0){
            // For each not-found productSid, only the first matching row is removed. The break
            // also avoids the index shift that remove(j) causes. Example: goodsList p1, p2, p3
            // with notFound [p2] leaves p1, p3.
            for(int i = 0; i< notFoundList.size(); i++) {
                for(int j = 0; j < goodsList.size(); j++){
                    if(goodsList.get(j).productSid.equals(notFoundList.get(i))){
                        goodsList.remove(j);
                        break;
                    }
                }
            }
            adapter.clear();
            adapter.addAll(goodsList);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Overwritten by each OnCreateViewHolder call.
     */
    GoodsCollectViewHolder viewHolder;

    @Override
    public void hideLoading() {
        // Also ends the refresh indicator. The null check covers calls made after unbind has
        // cleared mRecyclerView.
        super.hideLoading();
        if (mRecyclerView != null) mRecyclerView.refreshComplete();
    }

    @Override
    protected void showEmptyView() {
        if(emptyView == null){
            emptyView = emptyShopping.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        // The button listener and the text are set again on every call. The button finishes the
        // host activity and posts CountHolder(0) on the default EventBus.
        emptyView.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                EventBus.getDefault().post(new CountHolder(0));
            }
        });
        TextView emptyText = (TextView)emptyView.findViewById(R.id.tv_empty_text);
        String str = "-暂未收藏商品-";
        emptyText.setText(str);
    }
}
