/*
 * Shows User items in a two-column staggered grid with pull-to-refresh and with load-more, no-more
 * and error footers. It implements UserView so it can receive list, loading and error callbacks.
 * setupActivityComponent builds and injects a DaggerUserComponent around this fragment, then
 * initViews creates the adapter and listeners. Callbacks such as showUsers, hideLoading and
 * showErrorView update the grid, and refresh and retry both route through initData.
 */
package com.beltatro.android_m.vp.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.UserViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import app.di.AppComponent;
import util.DebugLog;
import util.ScreenUtils;

import java.util.List;

public class SampleFragment extends AppBaseFragment<UserPresenter> implements UserContract.UserView {

    /**
     * Bundle key under which newInstance stores the number argument.
     */
    private static final String ARG_NUMBER = "arg_number";

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private int number;

    /**
     * Created in initViews; showUsers and pauseLoadMore dereference it, so they must not run
     * before initViews.
     */
    private RecyclerArrayAdapter<User> adapter;
    int page = 0;

    /**
     * Passes number through the fragment arguments rather than a constructor, so the value
     * survives the system recreating the fragment.
     */
    public static SampleFragment newInstance(int number) {
        SampleFragment fragment = new SampleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_NUMBER, number);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .applicationComponent(appComponent)
                .fragmentModule(new UserModule(this))
                .build()
                .injectSampleFragment(this);

    }

    @Override
    protected void initViews(View rootView, Bundle state) {
        configureRecyclerView(recyclerView.getRecyclerView());
        adapter = new RecyclerArrayAdapter<User>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh calls initData; the refresh indicator is cleared only when hideLoading
        // calls refreshComplete.
        recyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // The error footer's show and click callbacks both call resumeMore, so appearing and being
        // tapped are handled alike.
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
        // Calls the base class's showLoading directly, because this class overrides showLoading
        // with an empty body and a plain showLoading() call would do nothing.
        super.showLoading();
    }

    @Override
    protected void initData() {
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.easy_recyclerview;
    }

    /**
     * Empty, so loading requests routed through the UserView interface show nothing here;
     * initViews and retryLoad use super.showLoading instead.
     */
    @Override
    public void showLoading() {
    }

    /**
     * recyclerView is null before binding and again after the view binding's unbind.
     * refreshComplete is skipped in those cases, while the base hideLoading still runs.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (recyclerView !=null) {
            recyclerView.refreshComplete();
        }
    }


    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * The sign, profile and upload callbacks of UserView have no effect in this fragment.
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

    /**
     * When isClear is true the adapter is cleared before addAll, so the new users replace what was
     * shown. When it is false the existing items stay and these users are added to them.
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
     * Goes back into the loading state through the base showLoading and then reruns initData; each
     * tap on the error view lands here.
     */
    @Override
    public void retryLoad() {
        super.showLoading();
        DebugLog.log("fragment响应了");
        initData();
    }

    @Override
    public void showErrorView() {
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

    /**
     * Lays items out in two vertical staggered columns, separated by 8dp passed through
     * ScreenUtils.dpToPx, with spacing also applied at the edges, the start and around headers and
     * footers. Fixed size tells RecyclerView that adapter changes do not alter its own size.
     */
    private void configureRecyclerView(RecyclerView rv) {
        int layoutStyle = StaggeredGridLayoutManager.VERTICAL;
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, layoutStyle);
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtils.dpToPx(this.getContext(), 8.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(gridLayoutManager);
        rv.setHasFixedSize(true);
    }
}
