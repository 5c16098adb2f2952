/*
 * Shows the integral record list with pull-to-refresh and paged load-more, plus a total line and a
 * rule link. setupActivityComponent builds the screen's component with this activity as the view
 * and injects mPresenter. initViews then wires the widgets and the list, and initData asks the
 * presenter for the first page. The presenter answers through the View callbacks: showRecords
 * fills or appends to the adapter, showError replaces the list with an error view, and
 * pauseLoadMore stops the footer after a failed page.
 */
package com.beltatro.android_m.vp.main.owner.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.AppComponent;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.IntegralRecordViewHolder;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

public class IntegralRecordActivity extends TitleBaseActivity<IntegralRecordPresenter>
        implements View.OnClickListener, IntegralRecordContract.View {

    @BindView(R.id.rv_integral_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.tv_total_integral_num)
    TextView mTotalNum;
    @BindView(R.id.tv_integral_rule)
    TextView mRule;
    private RecyclerArrayAdapter<IntegralRecordEntity> adapter;
    private Context context;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module keeps this activity as the contract View, so the presenter injected here
        // calls back into this same instance.
        DaggerIntegralRecordComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new IntegralRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralrecord;
    }

    @Override
    protected void initIntentParams(Intent data) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        mRule.setOnClickListener(this);
        setHeaderTitle(ResourceUtils.getString(R.string.points));
        mTotalNum.setText(ResourceUtils.getStringFormatted(R.string.jifen_total, 230));
        setupList();
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    @Override
    protected void initData() {
        mPresenter.loadRecords(true);
    }

    /**
     * The layout manager and spacing are applied before the adapter is attached, and the more,
     * no-more and error footers are registered before showLoading puts the screen into its loading
     * state.
     */
    private void setupList() {
        configureRecyclerView(mRecyclerView.getRecyclerView());
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<IntegralRecordEntity>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new IntegralRecordViewHolder(parent, context);
            }
        });
        // A pull gesture reruns initData, that is loadRecords(true), which resets paging to the
        // first page and replaces the list rather than appending to it.
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                mPresenter.loadRecords(false);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // Both when the error footer appears and when it is tapped, resumeMore re-arms the footer
        // so load-more can fire again.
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
        super.showLoading();
    }

    private void configureRecyclerView(RecyclerView recyclerView) {
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_10_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);

    }

    /**
     * mRecyclerView is null whenever the views are unbound, so refreshComplete is skipped then;
     * otherwise the pull-to-refresh indicator is stopped along with the base loading state.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

    /**
     * Example: a first page of 10 arrives with clear true, so the adapter empties and then holds
     * 10; a next page of 10 with clear false leaves 20.
     */
    @Override
    public void showRecords(List<IntegralRecordEntity> records, boolean clear) {
        if (clear)
            adapter.clear();
        adapter.addAll(records);
        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping the error view calls retry(), so recovery from a failed first load goes through that
     * inherited method rather than through the footer.
     */
    @Override
    public void showError() {
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retry();
            }
        });
    }

    @Override
    public void pauseLoadMore() {
        adapter.pauseMore();
    }

    @Override
    public void onClick(View v) {
        // Only the rule text has a case, and it shows a fixed message; other ids fall through with
        // no effect.
        switch (v.getId()) {
            case R.id.tv_integral_rule:
                showMessage("跳转到积分规则");
                break;
        }
    }
}
