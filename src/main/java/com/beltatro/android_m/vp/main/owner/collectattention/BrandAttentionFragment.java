/*
 * Shows the brands the user follows in a one-column list and lets the user unfollow a brand or
 * open its page. Each onResume asks the presenter for a fresh first page, and the answer comes
 * back through showBrandAttentions, which rewrites the adapter rows. After an unfollow,
 * showAttentionResult drops the matching sid from the rows already on screen instead of reloading.
 * Every View callback works on adapter, which initViews creates, so they all rely on initViews
 * having run first. The empty view is a ViewStub that is inflated on first need and afterwards
 * only switched between visible and gone.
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
import com.beltatro.android_m.adapter.BrandAttentionViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import app.di.AppComponent;
import app.holder.CountHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page listing the brands the user follows; it fills only the brand callbacks of View and
 * leaves the goods ones empty.
 */
public class BrandAttentionFragment extends AppBaseFragment<CollectAttentionPresenter> implements
        CollectAttentionContract.View {
    @BindView(R.id.rv_brand_list)
    EasyRecyclerView             mRecyclerView;
    @BindView(R.id.vs_empty_brand)
    ViewStub                     emptyShopping;

    /**
     * Last page handed to showBrandAttentions; it is only read right after being set.
     */
    private List<BrandAttentionEntity>           brandList;
    /**
     * Created once in initAdapter and holds every row on screen; every View callback reads or
     * rewrites it.
     */
    private RecyclerArrayAdapter<BrandAttentionEntity> adapter;
    /**
     * Null until showEmptyView first inflates the stub. A ViewStub can be inflated only once, so
     * later calls reuse this reference.
     */
    private View emptyView;

    public static BrandAttentionFragment newInstance() {
        return new BrandAttentionFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a component whose module receives this fragment as its view, then injects this
        // fragment's members, including mPresenter.
        DaggerCollectAttentionComponent.
                builder().
                setAppComponent(appComponent).
                setModule(new CollectAttentionModule(this)).
                build().injectBrandAttentionFragment(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected @NonNull
    int getLayoutId() {
        return R.layout.fragment_brand_attention;
    }

    @Override
    public void showGoodsCollect(List<GoodsCollectEntity> data, boolean isRefresh) {

    }

    @Override
    public void showBrandAttentions(List<BrandAttentionEntity> data, boolean isRefresh) {
        brandList = data;
        // A refresh replaces all rows, and any other call appends the page after the existing
        // rows. Example: with 3 rows on screen, a refresh with 2 leaves 2 rows, while a
        // non-refresh page of 2 gives 5.
        if (isRefresh) adapter.clear();
        adapter.addAll(brandList);
        adapter.notifyDataSetChanged();
        // The empty view is shown when the list becomes empty and hidden again once rows arrive.
        if (adapter.getCount() == 0) {
            showEmptyView();
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Called after an unfollow succeeds. Removals go to a separate copy while the loop walks
     * adapter.getAllData(), so the list being iterated is not changed during the loop. Every row
     * whose sid equals the given sid is dropped: rows a, b, a with sid a leave only b. sid must be
     * non-null because equals is called on it.
     */
    @Override
    public void showAttentionResult(String sid) {
        List<BrandAttentionEntity> attentionEntityList = new ArrayList<>();
        attentionEntityList.addAll(adapter.getAllData());
        for (BrandAttentionEntity attentionEntity : adapter.getAllData()) {
            if (sid.equals(attentionEntity.sid)) {
                attentionEntityList.remove(attentionEntity);
            }
        }
        adapter.clear();
        adapter.addAll(attentionEntityList);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showCancelResult(String sid) {

    }

    /**
     * Shows the recycler's error layout and makes a tap on it call initData.
     */
    @Override
    public void onRefreshError() {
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

    }

    /**
     * Holds only the most recently created holder; each OnCreateViewHolder call overwrites it.
     */
    BrandAttentionViewHolder viewHolder;
    /**
     * Also ends the refresh indicator. The null check covers calls made after unbind has cleared
     * mRecyclerView.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mRecyclerView != null) mRecyclerView.refreshComplete();
    }

    /**
     * Pull-to-refresh is turned off and no load-more handler is registered here, so rows arrive
     * only through presenter loads such as the one in onResume.
     */
    private void initAdapter() {
        setupRecyclerView(mRecyclerView.getRecyclerView());
        mRecyclerView.getPtrRefresh().setPullToRefresh(false);
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<BrandAttentionEntity>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each new holder gets its own click listener, and the listener routes clicks by
                // the id of the tapped view.
                viewHolder =
                        new BrandAttentionViewHolder(parent, getActivity());
                viewHolder.setItemClickListener(new ItemClickListener<BrandAttentionEntity>() {
                    @Override
                    public void onItemClick(View view, int position, BrandAttentionEntity data) {
                        handleItemClick(view, position, data);
                    }

                    //处理每一项中的点击事件
                    public void handleItemClick(View view, int postion, BrandAttentionEntity entity) {
                        switch (view.getId()) {
                            case R.id.iv_brand_attention:
                                // Asks the presenter to unfollow (false) this entity's sid; the
                                // row leaves the list only when showAttentionResult reports back.
                                mPresenter.attentionBrand(false, entity.sid);
                                break;
                            case R.id.rl_item_brand_parent:
                                // Opens the brand using brandSid, a different field from the sid
                                // used for unfollowing.
                                ActivityStack.openBrand(getActivity(), -1, entity.brandSid);
                                break;
                        }
                    }
                });
                return viewHolder;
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
        // The loading indicator stays until hideLoading is called.
        super.showLoading();
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        final int spacing = ResourceUtils.getDimenPixels(R.dimen.DIMEN_10_0PX);
        final SpaceDecoration spaceDecoration = new SpaceDecoration(spacing);
        spaceDecoration.setPaddingEdgeSide(true);
        spaceDecoration.setPaddingHeaderFooter(true);
        // Rows sit in one vertical column. setHasFixedSize tells RecyclerView that changes to the
        // content do not change the list's own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

    }

    @Override
    public void onResume() {
        // The load passes isRefresh true, so rows from before the pause are cleared rather than
        // duplicated.
        super.onResume();

        //每次onresume都刷新品牌关注信息
        mPresenter.loadBrandAttentions(true);

    }

    @Override
    protected void showEmptyView() {
        // The stub is inflated only on the first call.
        if(emptyView == null){
            emptyView = emptyShopping.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        // The button listener and the text are set again on every call, not only on first
        // inflation. The button finishes the host activity and posts CountHolder(0) on the default
        // EventBus.
        emptyView.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                EventBus.getDefault().post(new CountHolder(0));
            }
        });
        TextView emptyText = (TextView)emptyView.findViewById(R.id.tv_empty_text);
        String str = "-暂未关注品牌-";
        emptyText.setText(str);
    }
}
