/*
 * Shows a paged, pull-to-refresh list of talent posts with a banner header, and turns presenter
 * callbacks into list, popup and dialog updates. initViews reads the list type from the arguments,
 * builds the adapter with its refresh, load-more and error hooks, and prepares the header.
 * initData, pull-to-refresh, load-more, the error view and tab clicks all ask the presenter for
 * data using the shared talentType and sortType fields; each picks loadFollowList when sortType is
 * 3 and loadTalentList otherwise. Results come back through showTalentList, which either replaces
 * or appends rows. A size tap stores its row's parent view in sizeParentView, and the later size
 * callback uses that view to anchor its popup.
 */
package com.beltatro.android_m.vp.main.talent.fragment;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.TalentViewHolder;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.ProductTreeBean;
import com.beltatro.android_m.vp.main.talent.TalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.vp.main.talent.activity.SearchTalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentActivity;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.adapter.ItemClickListener;

import app.di.AppComponent;

import util.ScreenUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * mPresenter is injected through setupActivityComponent and is used by every load, share and size
 * request below.
 */
public class TalentListFragment extends AppBaseFragment<TalentPresenter> implements TalentContract.TalentView {

    @BindView(R.id.rv_talent_list)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.vs_empty_talent)
    ViewStub emptyShopping; //对应的ViewStub
    FrameLayout contentLayout;
    /**
     * Holds the last row holder the adapter created; each new holder overwrites it.
     */
    TalentViewHolder holder;
    private RecyclerArrayAdapter<TalentListEntity.Message> adapter;
    /**
     * List type sent to the presenter and handed to every new row holder; the tracker tells apart
     * only 0 and 1.
     */
    private int talentType;
    /**
     * Built once in initHeaderBanner, then removed and re-added after each list update in
     * showTalentList.
     */
    RecyclerArrayAdapter.ItemView headerView;
    /**
     * Set each time the header binds, so it points at the most recently bound banner.
     */
    BGABanner banner;
    /**
     * Only assigned in initTabs; clicks on both tabs go to this fragment's onClick.
     */
    private TextView sortNewTab, attentionTab;
    /**
     * 排序类型： 1|本周最热。2|最新。3|关注
     */
    private int sortType = 2;

    /**
     * Row index to scroll to after the next list update. -1 means none, and it goes back to -1
     * once the scroll runs.
     */
    private int pendingScrollPosition = -1;

    /**
     * Bound to the looper of the thread that creates the fragment. It defers the pending scroll
     * until the current list update has finished.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until the follow sort first comes back empty; it is then inflated once from
     * emptyShopping and reused.
     */
    private View emptyLayout;

    /**
     * The type is read back in initViews through getArguments, so the fragment must be created here
     * or initViews fails on missing arguments.
     */
    public static TalentListFragment newInstance(int type) {
        TalentListFragment fragment = new TalentListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view given to TalentModule, then injects
        // the fields.
        TalentComponent.builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Read before the adapter is built, so load calls and row holders see the right type.
        talentType = getArguments().getInt("type");
        initRecyclerView();
        // This only creates the header descriptor. The header is attached to the adapter when the
        // first list arrives in showTalentList.
        initHeaderBanner();
    }

    /**
     * The caller must pass a view that contains both tab ids, otherwise the casts and listener
     * calls below fail.
     */
    public void initTabs(View rootView) {
        attentionTab = (TextView) rootView.findViewById(R.id.tv_talent_attention);
        sortNewTab = (TextView) rootView.findViewById(R.id.tv_talent_sort_new);
        sortNewTab.setOnClickListener(this);
        attentionTab.setOnClickListener(this);

    }

    /**
     * 统一加载的入口
     * 1、切换了tag会加载
     * 2、重新刷新
     */

    @Override
    protected void initData() {
        //sortType - 排序类型：1|本周最热。2|最新。3|关注
        //talentType - 列表类型：0|全部。1|导购
        trackSortEvent();
        //先登陆，再根据第三类型别加载
        if (UserCache.isLoggedIn()) {
            // The last argument is true for a first page, where load-more passes false. While
            // logged out, nothing is requested.
            if (sortType == 3) {
                mPresenter.loadFollowList(talentType, sortType, null, true);
            } else {
                mPresenter.loadTalentList(talentType, sortType, null, true);
            }
        }
    }

    /**
     * Sends one analytics event that names the list type and the sort. Any sortType other than 1
     * or 2 is reported as the follow sort, and a talentType other than 0 or 1 sends nothing.
     */
    private void trackSortEvent() { //tracker
        switch (talentType) {
            case 0:
                if (1 == sortType) {
                    TrackerUtils.trackEvent("达人页面", "选择页面", "全部-本周最热");
                } else if (2 == sortType) {
                    TrackerUtils.trackEvent("达人页面", "选择页面", "全部-最新");
                } else {
                    TrackerUtils.trackEvent("达人页面", "选择页面", "全部-关注");
                }
                break;
            case 1:
                if (1 == sortType) {
                    TrackerUtils.trackEvent("达人页面", "选择页面", "导购-本周最热");
                } else if (2 == sortType) {
                    TrackerUtils.trackEvent("达人页面", "选择页面", "导购-最新");
                } else {
                    TrackerUtils.trackEvent("达人页面", "选择页面", "导购-关注");
                }
                break;
        }
    }

    /**
     * Switches the list type and reloads page one with the current sortType. Row holders created
     * earlier keep the type they were built with.
     */
    public void setTalentType(int position) {
        talentType = position;

        initData();
    }


    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talentandatten;
    }

    private void initRecyclerView() {
        // 初始化RecycleView
        configureRecyclerView(mRecyclerView.getRecyclerView());

        adapter = new RecyclerArrayAdapter<TalentListEntity.Message>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets the talentType current at creation time plus the presenter, and
                // its click routing is set up per holder.
                holder = new TalentViewHolder(parent, getActivity(), talentType, (TalentPresenter) mPresenter);
                bindItemClicks(holder);//关注和分享的点击事件
                return holder;
            }
        };
        //设置EasyRecyclerView的Adapter
        mRecyclerView.setAdapter(adapter);

        // Pull-to-refresh goes through initData, so it also tracks the sort and applies the login
        // check.
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        //加载失败的回调
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore(); //retry
            }
        });
        // Requests the next page with the same list choice as initData, but passes false where
        // initData passes true.
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                if (sortType == 3) {
                    mPresenter.loadFollowList(talentType, sortType, null, false);
                } else {
                    mPresenter.loadTalentList(talentType, sortType, null, false);
                }
            }

        });
        adapter.setNoMore(R.layout.view_nomore);

        // The indicator shown here is cleared by hideLoading, which showTalentList calls.
        super.showLoading();

    }

    private void initHeaderBanner() {
        // The adapter calls onCreateView and onBindView for this header once showTalentList has
        // added it.
        headerView = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated with a null parent, so layout_ attributes on the XML root are not
                // applied.
                return View.inflate(parent.getContext(), R.layout.item_talent_header_banner, null);
            }

            @Override
            public void onBindView(View headerView) {
                banner = (BGABanner) headerView.findViewById(R.id.banner_pager);
                RelativeLayout rlSearchValue = (RelativeLayout) headerView.findViewById(R.id.rl_searchbar_container);
                rlSearchValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(getActivity(), SearchTalentActivity.class);
                        it.putExtra("sortType", sortType);
                        startActivity(it);
                    }
                });
                // Auto-play is off; the banner is given a single fixed image.
                banner.setAutoPlayAble(false);
                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        // Every bind fetches the image again, because both the disk cache and the
                        // memory cache are skipped. The default banner shows while it loads.
                        Glide.with(getHostActivity())
                                .load(model)
                                .asBitmap()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .placeholder(R.mipmap.icon_talent_banner_default)
                                .into(new BitmapImageViewTarget(itemView));
                    }
                });
                banner.setData(Arrays.asList("http://images.retail.example/images/app/advert/app_advert.jpg"), null);
                banner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        TrackerUtils.trackEvent("达人页面", "选择页面", "广告图");
                        ActivityStack.openWebPage(getHostActivity(), "http://app.retail.example/cms/talent.html", "");
                    }
                });
            }
        };
    }

    private void bindItemClicks(TalentViewHolder holder) {
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object o) {
                // o is the row's TalentListEntity.Message; the switch below routes by the id of
                // the tapped child view.
                TalentListEntity.Message item = (TalentListEntity.Message) o;

                switch (v.getId()) {
                    case R.id.item_home_header_parent:
                        // Opens the talent share page of the post's author, for a logged-in user.
                        if (UserCache.isLoggedIn()) {
                            ActivityStack.openTalentShare(getActivity(), item.getGuideNo());
                        }
                        break;
                    case R.id.ll_item_home_user_share_parent: //分享
                        mPresenter.loadShareInfo(mActivity, item);
                        break;

                    case R.id.item_size_tv: //点击某一个子view，获得点击事件
                        // The brand and SKU of the row are the only parameters of the color and
                        // size request.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("brandSid", item.getBrandSid());
                        params.put("productSku", item.getProductSku());
                        // The size result arrives later, in onDeleteSuccess, without a view. The
                        // tapped view's parent is therefore kept as the popup anchor, and a second
                        // tap before the result replaces it.
                        ViewParent pview = v.getParent();
                        sizeParentView = (View) pview;
                        Log.e("TalentList", sizeParentView + "-sizeParent--" + v);
                        mPresenter.loadColorAndSize(mActivity, params);
                        break;
                }
            }

        });

    }

    /**
     * Anchor for the size popup. Null until the first size tap, then overwritten by each later
     * tap.
     */
    private View sizeParentView;


    /**
     * Vertical list with a gap between rows taken from a dimension resource, and no spacing at the
     * edges, the start, the header or the footer.
     */
    private void configureRecyclerView(RecyclerView recyclerView) {
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_16_0PX));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(mLayoutManager);

        // Declares that adapter changes don't alter the RecyclerView's own size, so it can skip a
        // full relayout when the rows change.
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public Activity getActivityContext() {
        return getHostActivity();
    }

    @Override
    public void showPublishResult(PublishTalentEntity entity) {

    }

    //刷新和分页都是在这个方法中
    public void showTalentList(List<TalentListEntity.Message> talents, final boolean clean) {
        // View work is posted to the main thread, so callers on other threads can use this method.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // clean is true for a first page. The empty state is chosen from whether talents
                // is empty, and the adapter is cleared so the rows are replaced. Otherwise the
                // page is appended.
                if (clean) {
                    //刷新的时候
                    if (talents == null || talents.isEmpty()) {
                        mRecyclerView.setEmptyViewShowRecyclerView(true);
                        showEmptyState();
                    } else {
                        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        mRecyclerView.setEmptyViewShowRecyclerView(false);
                        mRecyclerView.getEmptyView().setVisibility(View.GONE);
                    }
                    // Runs after the empty-state choice and before the addAll below, so a refresh
                    // replaces the old rows rather than adding to them.
                    adapter.clear();

                } else {
                    //分页操作
                    if (talents == null) {
                        adapter.addAll(talents);
                        adapter.setNoMore(R.layout.view_nomore);
                        finishLoadMore(false);
                    }
                    mRecyclerView.getEmptyView().setVisibility(View.GONE);

                    if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                // Both branches reach this step: for a refresh it fills the cleared adapter, and
                // for a page it appends.
                if (talents != null)
                    adapter.addAll(talents);
                // Removing before adding keeps exactly one banner header, however many pages load.
                adapter.removeAllHeader();
                adapter.addHeader(headerView);
                //如果滚动的位置不为空，就滚定到那个位置

                if (pendingScrollPosition != -1 && adapter != null) {
                    if (pendingScrollPosition < adapter.getAllData().size()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mRecyclerView != null) {
                                    mRecyclerView.smoothScrollToPosition(pendingScrollPosition);
                                    pendingScrollPosition = -1;
                                }
                            }
                        });
                    }

                }

                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }


    /**
     * For the follow sort (3), this hides the list's own empty view and shows the stub's layout,
     * which has a button that switches to the newest sort. For any other sort, it shows the list's
     * empty view and the no-more footer.
     */
    private void showEmptyState() {
        if (3 == sortType) {
            mRecyclerView.getEmptyView().setVisibility(View.GONE);
            adapter.setNoMore(0);
            if (emptyLayout == null) {
                // A ViewStub can be inflated only once, so the result is kept in emptyLayout and
                // reused on later empty results.
                emptyLayout = emptyShopping.inflate();
            }
            emptyLayout.setVisibility(View.VISIBLE);
            LinearLayout emptyVewt = (LinearLayout) emptyLayout.findViewById(R.id.ll_talent_empty_view);
            // The height is the screen height minus a fixed dimension. For example, a 1920 px
            // screen minus a 378 px dimension gives 1542 px.
            emptyVewt.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(getActivity()) - ResourceUtils.getDimenPixels(R.dimen.DIMEN_378_0PX)));
            emptyLayout.findViewById(R.id.btn_goto_find).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Performs the same switch as tapping the newest tab in onClick. The host must
                    // be a TalentActivity for the cast to succeed.
                    if (sortType != 2) {
                        sortType = 2;
                        ((TalentActivity) getActivity()).selectSortNewTab();
                        mPresenter.loadTalentList(talentType, sortType, null, true);
                        TrackerUtils.trackEvent("达人页面", "选择页面", "达人最新");
                    }
                }
            });
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            mRecyclerView.setEmptyViewShowRecyclerView(false);
            mRecyclerView.getEmptyView().setVisibility(View.VISIBLE);
            adapter.setNoMore(R.layout.view_nomore);
        }

    }

    @Override
    public void showTalentDataList(List<TalentListData> listDatas, boolean isRefreshList) {

    }

    @Override
    public void showNoteReplies(List<NoteReplyList> message, boolean isRefreshList) {

    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void showTalentDetail(TalentListData messageTalent) {

    }


    @Override
    public void showCount(int item) {

    }

    /**
     * When praiseorattent is 0, the like flag of the row with a matching invitationId is toggled
     * and its count moves by one; for example, isLike 1 with 10 praises becomes isLike 0 with 9.
     * Any other value toggles the follow flag of the row at praise.position. Positions are shifted
     * by the header count, so data index 4 with one header refreshes adapter position 5.
     */
    @Override
    public void updatePraiseState(int praiseorattent, PraiseEntity praise, String invitationId) {
        List<TalentListEntity.Message> messages = adapter.getAllData();
        if (praiseorattent == 0) { //点赞
            TalentListEntity.Message message = null;
            int indexPosition = -1;
            for (int i = 0; i < messages.size(); i++) {
                TalentListEntity.Message candidate = messages.get(i);
                if (candidate.getInvitationId().equals(invitationId)) {
                    message = candidate;
                    indexPosition = i;
                    break;
                }
            }
            hideLoading();
            int praises = message.getPraise();
            int isLike = message.getIsLike();
            if (isLike == 1) {
                praises--;
            } else {
                praises++;
            }
            message.setIsLike(isLike == 1 ? 0 : 1);
            message.setPraise(praises);
            adapter.notifyItemChanged(indexPosition + adapter.getHeaderCount());

        } else {
            //关注  取消关注 1|关注。0|取消关注。
            TalentListEntity.Message message = messages.get(praise.position);
            Log.e("TalentList", "-------dd-----------");
            if (message.getIsAttention() == 0) {//没有关注
                message.setIsAttention(1);
            } else {
                message.setIsAttention(0); //取消关注
            }
            adapter.notifyItemChanged(praise.position + adapter.getHeaderCount());
        }
    }

    @Override
    public void refreshAdapter(int count) {
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取网络接口返回值类型并填充到PopWindow中
     */
    @Override
    public void onDeleteSuccess(String json) {
        // Uses the anchor saved by the most recent size tap.
        parseAndShowSizes(json, sizeParentView);
    }

    /**
     * Reads the item list at parent.child.items, groups its sizes by color and shows the popup. An
     * empty list shows nothing. Any exception, such as bad JSON or a missing parent node, ends in
     * the no-stock toast.
     */
    public void parseAndShowSizes(String json, View view) {
        try {
            Gson gson = new Gson();
            ProductTreeBean productTreeBean = gson.fromJson(json, ProductTreeBean.class);
            List lists = productTreeBean.parent.child.items;
            com.beltatro.android_m.widget.clipimage.utils.Log.e("TalentList", "list size ====" + lists.size());
            if (lists.size() > 0) {
                HashMap<String, List> parentBeanHashMap =
                        groupSizesByColor(lists);
                showSizePopup(view, parentBeanHashMap);
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("暂无库存");
        }
    }

    /**
     * Builds a title line plus one line per color that lists its sizes separated by spaces. The
     * color order follows HashMap iteration order, so it can vary.
     */
    private void showSizePopup(View parentView, HashMap<String, List> parentBeanHashMap) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.popup_color_size, null);
        TextView tvTitle = new TextView(getActivity());
        tvTitle.setText("颜色尺码表");
        layout.addView(tvTitle);
        for (String color : parentBeanHashMap.keySet()) {
            TextView tvBottom = new TextView(getActivity());
            // The cast holds because groupSizesByColor stores an ArrayList for every color.
            ArrayList<String> mHashSet = (ArrayList<String>) parentBeanHashMap.get(color); //把所有的颜色尺码都同意到ArrayList
            StringBuilder builder = new StringBuilder();
            builder.append(color + "： ");
            Iterator<String> iter = mHashSet.iterator();
            while (iter.hasNext()) {
                builder.append(iter.next() + " ");
            }
            tvBottom.setText(builder.toString());

            layout.addView(tvBottom);
        }
        // Created focusable, which together with outside touch lets a tap outside the popup
        // dismiss it.
        PopupWindow window = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        // measure(0, 0) passes UNSPECIFIED specs, which gives the layout's natural height before
        // the popup is shown.
        layout.measure(0, 0);
        int measureHeight = layout.getMeasuredHeight();
        int popViewHeight = (int) getActivity().getResources().getDimension(R.dimen.dp60);
        int offsetX = (int) getActivity().getResources().getDimension(R.dimen.dp8);
        com.beltatro.android_m.widget.clipimage.utils.Log.e("TalentList", "-------measuredHeight----" + measureHeight);
        // A negative y lifts the popup above the anchor's bottom by its height plus the dp60
        // dimension, and x shifts it right by dp8. For example, a 200 px height with dp60 at 180
        // px gives y = -380.
        window.showAsDropDown(parentView, offsetX, -(measureHeight + popViewHeight));
    }

    /**
     * 分组
     */
    private HashMap<String, List> groupSizesByColor(List<ProductTreeBean.ProductItemBean> itemBeans) {

        HashMap<String, List> parentBeanHashMap = new HashMap<String, List>();
        for (ProductTreeBean.ProductItemBean itemBean : itemBeans) {
            List items = parentBeanHashMap.get(itemBean.getColorName());
            String[] arrays = itemBean.getSizeList().split(",");
            if (items == null) {
                //如果开始未找到
                items = new ArrayList();
                items.add(arrays[arrays.length - 1]);
                parentBeanHashMap.put(itemBean.getColorName(), items);
            } else {
                //改变之前相同的属性对象集合
                items.add(arrays[arrays.length - 1]);
                //重新put入HashMap
                parentBeanHashMap.put(itemBean.getColorName(), items);
            }
        }

        Iterator<String> iter = parentBeanHashMap.keySet().iterator();
        while (iter.hasNext()) {
            com.beltatro.android_m.widget.clipimage.utils.Log.e("TalentList", iter.next() + "    p-----------所有颜色");
        }

        return parentBeanHashMap;
    }


    /**
     * loadmore完成
     *
     * @param isNoMore
     */
    @Override
    public void finishLoadMore(boolean isNoMore) {
        mRecyclerView.loadMoreComplete(isNoMore);
    }

    @Override
    public void showShareDetail(TalentShareEntity.ShareEntity share) {
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TalentShareEntity shareEntity = new TalentShareEntity();
                // ShareEntity is an inner class, so it is created through an outer
                // TalentShareEntity instance. The share's desc fills both title and desc.
                TalentShareEntity.ShareEntity entity = shareEntity.new ShareEntity();
                entity.rarPicture = share.rarPicture;
                entity.url = share.url;
                entity.title = share.desc;
                entity.desc = share.desc;
                Log.e("TalentList", "share url ==" + entity.rarPicture);

                // copyLink is the url followed by query parameters for link, title, price and
                // image. price is read from the fresh entity, so it holds that field's initial
                // value.
                entity.copyLink = StringUtils.concat(entity.url,
                        "&link=" + entity.url,
                        "&title=" + entity.title,
                        "&price=" + entity.price,
                        "&imgSrc=" + entity.rarPicture);
                // A share without a picture shows a retry toast instead of the dialog.
                if (entity.rarPicture == null) {
                    ToastUtils.showToast("请稍候再试");
                } else {
                    ShareDetailDialog dialog = new ShareDetailDialog(mActivity, entity);
                    dialog.show(R.style.AnimBottom);
                    dialog.setCanceledOnTouchOutside(true);
                }

            }
        });

    }

    @Override
    public void showErrorState() {
        // Tapping the error view reloads page one with the current sort, as initData does, but
        // without tracking or the login check.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == 3) {
                    mPresenter.loadFollowList(talentType, sortType, null, true);
                } else {
                    mPresenter.loadTalentList(talentType, sortType, null, true);
                }
            }
        });
    }

    @Override
    public void pauseLoadMore() {
        adapter.pauseMore();
    }

    @Override
    public void onRefreshDone() {

    }


    /**
     * Also ends the pull-to-refresh animation on the main thread. The null check covers calls that
     * arrive after the view binding has cleared mRecyclerView.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }


    /**
     * A tab click switches the sort only when it changes, updates the host's tab state and reloads
     * page one. Tapping the active tab again does nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_talent_sort_new:
                if (sortType != 2) {
                    sortType = 2;
                    ((TalentActivity) getActivity()).selectSortNewTab();
                    mPresenter.loadTalentList(talentType, sortType, null, true);
                    TrackerUtils.trackEvent("达人页面", "选择页面", "达人最新");
                }
                break;
            case R.id.tv_talent_attention:
                if (sortType != 3) {
                    sortType = 3;
                    ((TalentActivity) getActivity()).selectAttentionTab();
                    mPresenter.loadFollowList(talentType, sortType, null, true);
                    TrackerUtils.trackEvent("达人页面", "选择页面", "达人最新");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
