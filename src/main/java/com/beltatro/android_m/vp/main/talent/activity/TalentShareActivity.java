package com.beltatro.android_m.vp.main.talent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.TalentListAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.TalentShareEntity.ShareEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.talent.TalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.ColorSizePopup;
import com.beltatro.android_m.widget.PinnedHeaderListView.PinnedHeaderListView;
import com.beltatro.android_m.widget.clipimage.utils.Log;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.android_m.widget.dialog.ShareDialog;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import app.di.AppComponent;
import app.holder.PickerOptionsHolder;

import util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分享列表
 */

public class TalentShareActivity extends TitleBaseActivity<TalentPresenter> implements TalentContract.TalentView {

    private String memberSid;
    private String guideId;
    @BindView(R.id.pull_mynote_fresh)
    PtrClassicFrameLayout mPullRefresh;
    @BindView(R.id.fragment_mynote_list)
    PinnedHeaderListView mRvHomeList;
    private Context context;
    private HashMap<String,String> params;
    TalentListAdapter adapter;
    private Handler handler;
    @BindView(R.id.tv_share_empty)
    TextView mEmpty;
    private List<TalentListEntity.Message> messages;
    /**
     * Index to scroll to after the next list arrives; -1 means none is pending.
     */
    private int pendingScrollPosition = -1;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        TalentComponent.builder().appComponent(appComponent).talentModule(new TalentModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_share;
    }


    @Override
    protected void initIntentParams(Intent intent) {
        // Created here, before initData runs, because every loadMyShares call receives this
        // handler.
        handler = new Handler();
        memberSid = getIntent().getStringExtra("memberSid");
        guideId = getIntent().getStringExtra("guideId");
        params = new HashMap<>();
        // The presenter receives this same map on every load, so it holds the guideNo filter for
        // first load, refresh and load-more alike.
        params.put("guideNo",guideId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        context = this;
        getTitleHeaderBar().enableShowDivider(true);
        setHeaderTitle(ResourceUtils.getString(R.string.his_share_talent));
    }

    @Override
    protected void initData() {
        // The first load passes true, as pull-to-refresh does, so it starts from the first page.
        mPresenter.loadMyShares(memberSid, params,true ,handler);
        //实现下拉刷新和加载更多
        mPullRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.loadMyShares(memberSid, params,true, handler);
            }
        });

        mPullRefresh.setLoadMoreEnable(true);
        mPullRefresh.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {

                // false asks for the next page instead of restarting, so the presenter can append
                // to the current list.
                mPresenter.loadMyShares(memberSid, params,false, handler);

            }
        });
    }

    @Override
    public void showTalentDataList(List<TalentListData> datas, boolean refresh) {

    }

    /**
     * Called by the presenter with the full list. The adapter is created once and then only
     * notified, so later calls rely on the presenter passing or mutating the same list object the
     * adapter holds.
     */
    public void showShareList(List<TalentListEntity.Message> messages, boolean refresh) {
        this.messages = messages;
        Log.e("TalentShare", "----------sharelist== " + messages.size());
        // An empty list shows the empty view with no click action; any other list hides it.
        if (messages.isEmpty()){
            mEmpty.setVisibility(View.VISIBLE);
            mEmpty.setOnClickListener(null);
        }else{
            if (mEmpty.getVisibility() == View.VISIBLE){
                mEmpty.setVisibility(View.GONE);
            }
        }
        // When the list belongs to the logged-in member, the pinned header is not created. Throws
        // if memberSid was not passed in the intent.
        if (UserCache.isLoggedIn() && memberSid.equals(UserCache.getCachedUser().getMemberSid()) ){
            mRvHomeList.isNeedCreateHeader(false);
        }
        if (adapter == null) {
            adapter = new TalentListAdapter(this, messages, memberSid, mPresenter);
            mRvHomeList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is replaced on every call, so each item click is handled exactly once.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                handleItemClick(view, position, (TalentListEntity.Message)object);
            }
            public void handleItemClick(View view, int position, final TalentListEntity.Message datas) {
                switch (view.getId()) {
                    case R.id.tv_detail_more_del:
                        //弹出popwindow
                        View dview = View.inflate(TalentShareActivity.this, R.layout.dialog_detail_bottom, null);
                        LinearLayout confirm = (LinearLayout) dview.findViewById(R.id.btn_delete);
                        final PopupWindow popupWindow = new PopupWindow(dview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setTouchable(true);

                        popupWindow.showAsDropDown(view,0,0);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                //需要弹出dialog确认框
                                showDeleteConfirm(datas.getInvitationId() + "", datas.getGuideNo());
                            }
                        });
                        break;
                    case R.id.item_size_tv:
                        // A local map that shadows the params field, so the list's guideNo filter
                        // is left unchanged.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("brandSid", datas.getBrandSid());
                        params.put("productSku", datas.getProductSku());
                        mPresenter.loadColorAndSize(TalentShareActivity.this, params);
                        break;
                    //分享
                    case R.id.ll_item_home_user_share_parent:
                        //加载分享信息
                        mPresenter.loadShareInfo(TalentShareActivity.this, datas);
                        break;

                }

            }
        });
        // Scrolls only when the pending index fits the new list. The scroll is posted so the list
        // can lay out the new data first, and the index is cleared only once the scroll has run.
        if (pendingScrollPosition != -1 && pendingScrollPosition < messages.size()) {
            handler.post
                    (new Runnable() {
                         @Override
                         public void run() {
                             if (mRvHomeList != null) {
                                 mRvHomeList.smoothScrollToPosition(pendingScrollPosition);
                                 pendingScrollPosition = -1;
                             }
                         }
                     });
        }
        // Runs for both refresh and load-more results, so the footer's loading state always ends.
        mPullRefresh.loadMoreComplete(true);
        hideLoading();
    }

    @Override
    public void showNoteReplies(List<NoteReplyList> noteReplyList, boolean isLoadMore) {

    }

    @Override
    public void onEmptyData() {
    }

    @Override
    public void showTalentDetail(TalentListData data) {
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void showPublishResult(PublishTalentEntity publishTalentEntity) {
    }

    @Override
    public void showCount(int count) {

    }

    /**
     * callMethod 0 toggles the like and moves the praise count by one, for example isLike 1 with
     * praise 5 becomes 0 and 4. Any other value toggles follow state. If no message matches id,
     * message stays null and this throws.
     */
    @Override
    public void updatePraiseState(int callMethod, PraiseEntity praiseEntity, String id) {
        List<TalentListEntity.Message> messages = adapter.getMessages();
        TalentListEntity.Message message = null;
        for (TalentListEntity.Message message1 : messages) {
            if (message1.getInvitationId().equals(id)) {
                message = message1;
                break;
            }
        }
        if (callMethod == 0) {
            hideLoading();
            int praise = message.getPraise();
            int isLike = message.getIsLike();
            message.setIsLike(isLike == 1 ? 0 : 1);
            message.setPraise(isLike == 1 ? praise - 1 : praise + 1);
        } else {
            //取关/关注用户
            int isAttention = message.getIsAttention();
            if (isAttention == 0) {
                message.setIsAttention(1);
            } else {
                message.setIsAttention(0);
            }
        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void refreshAdapter(int position) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteSuccess(final String id) {
        // Posted to the main thread because the list and the views are changed here.
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (mEmpty != null && mEmpty.getVisibility() == View.VISIBLE){
                            mEmpty.setVisibility(View.GONE);
                        }
                        List<TalentListEntity.Message> messages = adapter.getMessages();
                        // Goes through the iterator so matching entries can be removed during the
                        // loop without ConcurrentModificationException. Every entry with the id is
                        // removed, not only the first.
                        Iterator iterator = messages.iterator();
                        while (iterator.hasNext()) {
                            TalentListEntity.Message message = (TalentListEntity.Message) iterator.next();
                            if (message.getInvitationId().equals(id)) {
                                iterator.remove();
                            }
                        }
                        adapter.setMessages(messages);
                        adapter.notifyDataSetChanged();
                        WindowManager wm = (WindowManager)
                                getSystemService(Context.WINDOW_SERVICE);

                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);

                        float density = outMetrics.density;
                        float width = outMetrics.widthPixels;
                        // Screen width in dp, for example 1080 px at density 3.0 gives 360. It is
                        // computed here but not used below.
                        final int widthDp = (int) (width / density);
                        Toast toast = new Toast(TalentShareActivity.this);
                        View layout = getLayoutInflater().inflate(R.layout.share_del_success_toast, null, false);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp150), (int) getResources().getDimension(R.dimen.dp120));
                        LinearLayout ll = (LinearLayout) layout.findViewById(R.id.toast_ll);
                        ll.setLayoutParams(param);

                        toast.setView(layout);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
        );
    }

    @Override
    public void onRefreshDone() {

    }

    public void publishShare(String id) {
        // Anchors the popup to adapter.clickedParentView, so the adapter must already exist and
        // have recorded a clicked view.
        new ColorSizePopup(this).showColorSize(id, adapter.clickedParentView);
    }

    @Override
    public void showErrorState() {

    }


    @Override
    public void finishLoadMore(boolean hasMoreData) {
        if (mPullRefresh != null) {

            if (hasMoreData) {
                // When more pages exist the "no more" footer is removed. Otherwise load-more stays
                // enabled and the end marker is shown.
                mPullRefresh.removeLoadMoreView(hasMoreData);
            } else {
                mPullRefresh.setLoadMoreEnable(true);
                mPullRefresh.setNoMoreData();

            }
        }
    }

    @Override
    public void pauseLoadMore() {
    }

    @Override
    public void showShareDetail(final ShareEntity shareEntity) {
        // The presenter may call this off the main thread, and dialogs must be built on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fresh copy in which the title is taken from desc. price is never set, so it goes
                // into the link as whatever the new object's default is.
                ShareEntity shareEntity1 = new TalentShareEntity().new ShareEntity();
                shareEntity1.rarPicture = shareEntity.rarPicture;
                shareEntity1.url = shareEntity.url;
                shareEntity1.title = shareEntity.desc;
                shareEntity1.desc = shareEntity.desc;
                android.util.Log.e("TalentShare", "share url ==" + shareEntity1.rarPicture);
                //分享之前先拼接链接地址
                String link = "&link=" + shareEntity1.url;
                String title = "&title=" + shareEntity1.title;
                String price = "&price=" + shareEntity1.price;
                String imgSrc = "&imgSrc=" + shareEntity1.rarPicture;
                shareEntity1.copyLink = StringUtils.concat(shareEntity1.url, link, title, price, imgSrc);
                // Without a picture the share dialog is not opened and a retry toast is shown.
                if (shareEntity1.rarPicture == null) {
                    ToastUtils.showToast("请稍候再试");
                } else {
                    ShareDetailDialog sharedetailDialog = new ShareDetailDialog(TalentShareActivity.this, shareEntity1);

                    sharedetailDialog.show(R.style.AnimBottom);
                    sharedetailDialog.setCanceledOnTouchOutside(true);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh spinner on the main thread, since callers may be on another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPullRefresh != null) {
                    mPullRefresh.refreshComplete();
                }
            }
        });

    }


    private void showShareDialog(ShareEntity shareEntity) {
        ShareDialog shareDialog = new ShareDialog(TalentShareActivity.this, shareEntity);
        shareDialog.show(R.style.AnimBottom);
        shareDialog.setCanceledOnTouchOutside(true);
    }


    @Subscribe
    public void onEvent(PickerOptionsHolder options){
        // Only SELECTED_INDEX reloads from the first page. Every non-null event also refreshes the
        // adapter and the empty view.
        if (options != null){
            switch (options.getSelectedIndex()) {
                case PickerOptionsHolder.SELECTED_INDEX:
                    showLoading();
                    mPresenter.loadMyShares(memberSid, params,true, handler);
                    break;
            }
            if (adapter != null ){
                adapter.notifyDataSetChanged();
            }
            // messages is null until the first list arrives, so the empty view is hidden until
            // then.
            if (messages != null && messages.isEmpty()){
                mEmpty.setVisibility(View.VISIBLE);
                mEmpty.setOnClickListener(null);
            }else{
                if (mEmpty.getVisibility() == View.VISIBLE){
                    mEmpty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initViews so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);


    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }

    /**
     * 显示是否删除分享弹窗
     */
    private void showDeleteConfirm(final String id, final String noteId) {
        View dview = getLayoutInflater().inflate(R.layout.share_dialog_confirm, null);
        Button cancel = (Button) dview.findViewById(R.id.share_reconfirm_cancel);
        Button confirm = (Button) dview.findViewById(R.id.share_reconfirm_confirm);
        TextView content = (TextView) dview.findViewById(R.id.dialog_reconfirm_tv);
        content.setText(R.string.delete_reconfrim);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dview).create();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //执行删除
                mPresenter.deleteInvitation(id, noteId);

            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        // Runs after show(), since the dialog window is only fully created by then, so the default
        // frame is cleared without being put back.
        window.setBackgroundDrawable(null);
    }
}
