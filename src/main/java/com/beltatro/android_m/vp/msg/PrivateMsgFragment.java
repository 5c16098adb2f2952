package com.beltatro.android_m.vp.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.MsgHolder;
import com.beltatro.android_m.adapter.MsgWithPicHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.PrivateMsgDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import app.di.AppComponent;
import util.ScreenUtils;

import java.util.List;

public class PrivateMsgFragment extends AppBaseFragment<PrivateMsgPresenter> implements PrivateMsgContract.MsgView {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    private static final String ARG_NUMBER = "arg_number";
    private int pageIndex;
    private RecyclerArrayAdapter<PrivateMsgEntity> adapter;

    private boolean pullEnabled = true;

    public static PrivateMsgFragment newInstance() {
        return new PrivateMsgFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPrivateMsgComponent
                .builder()
                .setAppComponent(appComponent)
                .setPrivateMsgModule(new PrivateMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    @NonNull
    protected int getLayoutId() {
        return R.layout.easy_recyclerview;
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        setTitle(R.string.privatemsg);
        setupRecyclerView(recyclerView.getRecyclerView());


        adapter=new RecyclerArrayAdapter<PrivateMsgEntity>(getActivity()) {

            @Override
            public int getViewType(int position) {
                return TextUtils.isEmpty(getAllData().get(position).getPicture())?0:1;
            }


            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType==0?new MsgHolder(parent):new MsgWithPicHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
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
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                com.analysys.AnalysysAgent.track(getActivity(), "ViewMassagePage_massageYYYYMMDDxxx");

                startForResult(PrivateMsgDetailFragment.newInstance(adapter.getAllData().get(position)),10);
            }
        });
        super.showLoading();

    }


    @Override
    protected void initData() {
        mPresenter.loadMessages(true);
        mPresenter.updateReadState(null);
    }

    @Override
    public void showError() {
        recyclerView.showError();
        recyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    @Override
    public void pauseLoadMore() {
        adapter.pauseMore();
    }

    @Override
    public void retryLoad() {
        super.showLoading();
        initData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if(recyclerView!=null)
        recyclerView.refreshComplete();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    private void setupRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setBackgroundResource(R.color.white);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        PrivateMsgDecoration mDecoration = new PrivateMsgDecoration(ScreenUtils.dpToPx(getContext(), 8f));
        mDecoration.setPaddingEdgeSide(true);
        mDecoration.setPaddingStart(true);
        mDecoration.setPaddingHeaderFooter(true);
        mRecyclerView.addItemDecoration(mDecoration);

        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置下拉刷新是否可用
     *
     * @param enable
     */
    public void setRefreshEnabled(boolean enable) {
        PtrClassicFrameLayout ptrSimpleLayout = recyclerView.getPtrRefresh();
        pullEnabled = enable;
        ptrSimpleLayout.setPullToRefresh(enable);
        ptrSimpleLayout.setEnabled(enable);
    }




    @Override
    public void showMessages(List<PrivateMsgEntity> messages, boolean isRefresh) {
        if (isRefresh){
            adapter.clear();
            if (messages.size()==0){
                setRefreshEnabled(false);
            }else {
                setRefreshEnabled(true);
                if (messages.size()>6){
                    adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
                        @Override
                        public void loadMore() {
                            mPresenter.loadMessages(false);
                        }
                    });
                    adapter.setNoMore(R.layout.view_nomore);
                }

            }

        }
        adapter.addAll(messages);
    }




    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        setTitle(R.string.privatemsg);
    }


}
