/*
 * Shows User items in a two-column staggered grid inside a titled activity, with pull-to-refresh
 * wired to refreshData and load-more wired to loadMoreData. setupActivityComponent builds and
 * injects a DaggerUserComponent with this activity passed to the UserModule. initViews creates
 * adapter and ptrLayout, so the view callbacks that use them must come after it.
 */
package com.beltatro.android_m.vp.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.UserViewHolder;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import app.di.AppComponent;

import java.util.List;

public class UserActivity extends TitleBaseActivity<UserPresenter> implements UserContract.UserView {



    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent//如找不到该类,请编译一下项目
                .builder()
                .applicationComponent(appComponent)
                .fragmentModule(new UserModule(this))
                .build()
                .injectUserActivity(this);
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setHeaderTitle(R.string.app_name);
        // ptrLayout is the refresh layout held by the EasyRecyclerView; hideLoading completes the
        // refresh on it directly, so it must be assigned here first.
        ptrLayout = recyclerView.getPtrRefresh();
        configureRecyclerView(recyclerView.getRecyclerView());
        adapter = new RecyclerArrayAdapter<User>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        // The refresh handler goes on the pull-to-refresh layout itself rather than through
        // recyclerView.setRefreshListener as in SampleFragment.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Reaching the load-more footer calls loadMoreData.
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // The error footer's show and click callbacks both call resumeMore.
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
    }

    @Override
    protected void initData() {
    }

    /**
     * Declared after the methods but set only in initViews; showUsers, hideLoading and
     * pauseLoadMore use them without null checks.
     */
    private RecyclerArrayAdapter<User> adapter;
    private PtrClassicFrameLayout ptrLayout;

    public void refreshData() {
    }

    public void loadMoreData() {
    }

    /**
     * Uses the same two-column vertical grid as SampleFragment, but with no spacing decoration.
     */
    private void configureRecyclerView(RecyclerView rv) {
        int layoutStyle = StaggeredGridLayoutManager.VERTICAL;
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, layoutStyle);
        rv.setLayoutManager(gridLayoutManager);
        rv.setHasFixedSize(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easy_recyclerview;
    }

    /**
     * When isClear is true the adapter is emptied before the new users are added; when it is false
     * the shown items stay and these are added to them.
     */
    @Override
    public void showUsers(List<User> users, boolean isClear) {
        if (isClear) {
            adapter.clear();
        }
        adapter.addAll(users);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the EasyRecyclerView's progress state, whereas hideLoading only ends the
     * pull-to-refresh through ptrLayout.
     */
    @Override
    public void showLoading() {
        recyclerView.showProgress();
    }

    @Override
    public void hideLoading() {
        ptrLayout.refreshComplete();
    }

    /**
     * A tap on the error view calls initData directly, without first showing loading as
     * SampleFragment's retryLoad does.
     */
    @Override
    public void showErrorView() {
        recyclerView.showError();
        recyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void pauseLoadMore() {
        adapter.pauseMore();
    }

    @Override
    protected int getTitleBarStyle() {
       return 6;
    }


    /**
     * The sign, profile and upload callbacks from UserView do nothing in this activity.
     */
    @Override
    public void showUserInfo(UserEntity entity) {
    }

    @Override
    public void showSignDates(List<SignDateEntity> signList) {
    }

    @Override
    public void showSignLoading() {
    }

    @Override
    public void hideSignLoading() {
    }

    @Override
    public void onSignSuccess() {
    }

    @Override
    public void onSignError() {
    }

    @Override
    public void showSaveUserInfoResult(SaveUserInfoEntity o) {

    }

    @Override
    public void showUploadPicResult(PersonalUploadPicEntity o) {
    }
}
