/*
 * Search screen for talent posts. A keyword box, a channel popup and a brand/category filter
 * screen each build a parameter map and pass it to searchTalents, which resets paging and asks the
 * presenter for the first page. The presenter answers through the TalentView callbacks, mainly
 * showTalents, which replaces or appends rows in the EasyRecyclerView adapter. searchParams and
 * pageIndex are shared state: load-more sends the last search's params again and asks for
 * pageIndex + 1, and pageIndex advances only when an appended page arrives. Row taps go through
 * setupItemClick, and a size tap records its holder in talentHolder so onDeleteSuccess can anchor
 * the color/size popup to that row.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.TalentViewHolder;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandAndCategoryBean;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandCategoryData;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.ColorSizePopup;
import com.beltatro.android_m.vp.main.talent.TalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.widget.clipimage.utils.Log;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;

import com.beltatro.commonlibrary.adapter.ItemClickListener;

import app.di.AppComponent;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchTalentActivity extends TitleBaseActivity<TalentPresenter> implements
        TalentContract.TalentView {
    @BindView(R.id.rv_talent_list)
    EasyRecyclerView mRecyclerView;
    /**
     * Rows shown in the list. setupList creates the adapter, and showTalents, updatePraiseState
     * and refreshAdapter read and change it.
     */
    private RecyclerArrayAdapter<TalentListEntity.Message> adapter;
    @BindView(R.id.vs_empty_talent)
    ViewStub emptyShopping;
    private View emptyView;
    public boolean isRefresh = true;
    //下拉加载第几页
    private int pageIndex = 0;
    /**
     * Params of the most recent search, which load-more sends again so later pages match the
     * first. Null until a search has run.
     */
    private HashMap<String, String> searchParams;
    @BindView(R.id.search_select_ll)
    LinearLayout searchSelectLL;
    @BindView(R.id.search_context_et)
    EditText searchContentET;
    /**
     * Brand and category lists passed to BrandsFilter. Each stays null until parseBrands or
     * parseCategories gets a reply that reports success.
     */
    private List<BrandAndCategoryBean> brands;
    private List<BrandAndCategoryBean> categories;
    /**
     * Holder of the row whose size option was tapped last, read by onDeleteSuccess.
     */
    TalentViewHolder talentHolder;
    /**
     * Sort mode from the launching intent, sent with every list request. The error retry also uses
     * it to choose which presenter call to make.
     */
    private int sortType;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        TalentComponent.builder().appComponent(appComponent).talentModule(new TalentModule(this)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talent_search;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        // Defaults to 2 when the caller passes no "sortType" extra.
        sortType = intent.getIntExtra("sortType", 2);
    }

    @OnClick({R.id.iv_title_back, R.id.search_talent_ensure, R.id.search_channel_iv,
            R.id.search_channel_tv, R.id.search_brand_iv, R.id.search_brand_tv, R.id.iv_title_bar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.search_talent_ensure:
                // Blank or whitespace-only input is ignored, so tapping search with an empty box
                // sends no request.
                String keyWords = searchContentET.getText().toString().trim();
                if (!keyWords.isEmpty()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("keyWords", keyWords);
                    searchTalents(params);
                }

                break;
            case R.id.search_channel_iv:
            case R.id.search_channel_tv:
                showChannelPopup();
                break;
            case R.id.search_brand_iv:
            case R.id.search_brand_tv:
                // Request code 1 pairs with the check in onActivityResult. The filter screen must
                // reply with result code 101 and non-null data for a search to start.
                Intent intent = new Intent(this, BrandsFilter.class);
                intent.putParcelableArrayListExtra("brands", (ArrayList<? extends Parcelable>) brands);
                intent.putParcelableArrayListExtra("categorys", (ArrayList<? extends Parcelable>) categories);
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 101) {//品牌列表点击某一项返回
            if (data != null) {
                BrandAndCategoryBean selectItem = data.getParcelableExtra("selected");
                com.beltatro.android_m.widget.clipimage.utils.Log.e("dbg", selectItem.getBrandName() + selectItem.getBrandSid() + selectItem.getCategoryName() + selectItem.getCategorySid());
                HashMap<String, String> params = new HashMap<>();
                // Only non-null ids go into the map, so a selection with neither id still starts a
                // search with an empty map.
                if (selectItem.getCategorySid() != null) {
                    params.put("categorySid", selectItem.getCategorySid());
                }
                if (selectItem.getBrandSid() != null) {
                    params.put("brandSid", selectItem.getBrandSid());
                }
                searchTalents(params);
            }
        }
    }

    /**
     * Each new search starts from page 0 and replaces the stored params. true marks the reply as a
     * refresh, so showTalents clears the old rows before adding the new ones.
     */
    private void searchTalents(HashMap<String, String> params) {
        pageIndex = 0;
        searchParams = params;
        mPresenter.loadTalentList(pageIndex, sortType, params, true);
    }

    private void applyCheckIcon(CheckBox checkBox) {
        // setCompoundDrawables draws with the drawable's own bounds, so a 12dp square is set
        // first; without bounds the icon would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.share_check_selector);
        int picSize = (int) getResources().getDimension(R.dimen.dp12);
        drawable.setBounds(0, 0, picSize, picSize);
        checkBox.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 显示频道弹框
     */
    private void showChannelPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.talent_channel_popup, null, false);
        final CheckBox confirmBox = (CheckBox) popupView.findViewById(R.id.popup_app_cb);
        final CheckBox onLineBox = (CheckBox) popupView.findViewById(R.id.popup_market_cb);
        final CheckBox tianmaoBox = (CheckBox) popupView.findViewById(R.id.popup_tmall_cb);
        TextView confirmTV = (TextView) popupView.findViewById(R.id.popup_confirm);
        applyCheckIcon(confirmBox);
        applyCheckIcon(onLineBox);
        applyCheckIcon(tianmaoBox);
        // A focusable popup takes key input such as back, and outside touch together with the
        // background drawable lets a tap outside close it.
        final PopupWindow window = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.share_dialog_bg));
        window.showAsDropDown(searchSelectLL);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean confirmSelect = confirmBox.isChecked();
                boolean onlineSelect = tianmaoBox.isChecked();
                boolean tianmaoSelect = onLineBox.isChecked();
                // Nothing is searched unless at least one box is ticked. Each flag is sent as "1"
                // or "0": with only the first box ticked, isSelectOnline is 1 and the other two
                // are 0. The popup closes in either case.
                if (confirmSelect || onlineSelect || tianmaoSelect) {
                    String isSelectOnline = confirmSelect ? "1" : "0";
                    String isSelectTianmao = onlineSelect ? "1" : "0";
                    String isSelectStores = tianmaoSelect ? "1" : "0";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("isSelectOnline", isSelectOnline);
                    params.put("isSelectTianmao", isSelectTianmao);
                    params.put("isSelectStores", isSelectStores);
                    searchTalents(params);
                }
                window.dismiss();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        //设置布局管理
        setupRecyclerLayout(mRecyclerView.getRecyclerView());
        //设置适配器
        adapter = new RecyclerArrayAdapter<TalentListEntity.Message>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder stores itself in talentHolder when its size option is tapped, so the
                // popup anchors to the clickedView of the tapped row.
                TalentViewHolder holder = new TalentViewHolder(parent, SearchTalentActivity.this, 1, mPresenter);
                setupItemClick(holder);
                return holder;
            }
        };
        mRecyclerView.setAdapter(adapter);
        //下拉刷新
        mRecyclerView.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.loadTalentList(2, 2, null, true);
            }
        });
        // Showing and tapping the error footer both call resumeMore, so the load-more footer can
        // fire again.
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
        //上拉加载
        adapter.setMore(R.layout.view_more, new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Load-more asks for the page after the last loaded one with the active search
                // params, with false marking it as an append.
                mPresenter.loadTalentList(pageIndex + 1, sortType, searchParams, false);
            }
        });

    }

    /**
     * 设置列表项的监听
     *
     * @param holder 列表项
     */
    private void setupItemClick(final TalentViewHolder holder) {
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, Object data) {
                // data is the tapped row's item, cast to the adapter's element type.
                TalentListEntity.Message item = (TalentListEntity.Message) data;
                switch (v.getId()) {
                    case R.id.item_home_header_parent:
                        // A logged-out user gets no response from an avatar tap.
                        if (UserCache.isLoggedIn()) {
                            //点击头像进入作者的达人秀
                            ActivityStack.openTalentShare(SearchTalentActivity.this, item.getGuideNo());
                        }
                        break;
                    case R.id.ll_item_home_user_share_parent:
                        mPresenter.loadShareInfo(SearchTalentActivity.this, item);
                        break;
                    case R.id.item_size_tv:
                        // The holder is stored before the request so that the popup shown later
                        // can find the tapped view.
                        talentHolder = holder;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("brandSid", item.getBrandSid());
                        params.put("productSku", item.getProductSku());
                        mPresenter.loadColorAndSize(SearchTalentActivity.this, params);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideTitleBar();
        mRecyclerView = (EasyRecyclerView) findViewById(R.id.rv_talent_list);
        // setupList reads mRecyclerView, so it must run after the view is set on the line above.
        setupList();
    }

    @Override
    protected void initData() {
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void showPublishResult(PublishTalentEntity result) {

    }

    private void setupRecyclerLayout(RecyclerView recyclerview) {
        // Rows are spaced by DIMEN_16_0PX in a vertical linear layout. setHasFixedSize tells the
        // RecyclerView that item changes do not alter its own size.
        SpaceDecoration space = new SpaceDecoration(ResourceUtils.getDimenPixels
                (R.dimen.DIMEN_16_0PX));
        space.setPaddingEdgeSide(false);    //去除内部2点之间间隙
        space.setPaddingStart(false);       //去除与父视图间的间隙
        space.setPaddingHeaderFooter(false);
        recyclerview.addItemDecoration(space);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
    }

    /**
     * Shows the recycler's built-in empty view in place of the list and switches the footer to the
     * no-more layout.
     */
    private void showEmptyState() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        mRecyclerView.setEmptyViewShowRecyclerView(false);
        mRecyclerView.getEmptyView().setVisibility(View.VISIBLE);
        adapter.setNoMore(R.layout.view_nomore);
    }

    /**
     * 显示达人秀列表
     *
     * @param talents
     * @param isRefresh
     */
    public void showTalents(final List<TalentListEntity.Message> talents, final boolean
            isRefresh) {
        // Runs on the UI thread, so the presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                //下拉刷新
                if (isRefresh) {
                    // A null or empty first page shows the empty state, and any other page hides
                    // the empty views. In both cases the old rows are cleared before the new ones
                    // are added further down.
                    if (talents == null || talents.isEmpty()) {
                        mRecyclerView.setEmptyViewShowRecyclerView(true);
                        showEmptyState();
                    } else {
                        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                            emptyView.setVisibility(View.GONE);
                        }
                        mRecyclerView.setEmptyViewShowRecyclerView(false);
                        mRecyclerView.getEmptyView().setVisibility(View.GONE);
                    }
                    adapter.clear();
                }
                //上拉加载
                else {
                    if (talents == null) {
                        adapter.addAll(talents);
                        adapter.setNoMore(R.layout.view_nomore);
                        finishLoadMore(false);
                    } else {
                        // Example: a search loads page 0 and the first load-more asks for page 1.
                        // When that page arrives pageIndex becomes 1, so the next load-more asks
                        // for page 2.
                        pageIndex++;
                    }
                    mRecyclerView.getEmptyView().setVisibility(View.GONE);
                    if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                // New rows are added after the refresh has cleared the list, so a refresh replaces
                // the list and a load-more extends it.
                if (talents != null) {
                    adapter.addAll(talents);
                }
                adapter.removeAllHeader();
                //主动刷新数据
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }

    @Override
    public void showTalentDataList(List<TalentListData> talentList, boolean isRefresh) {

    }

    @Override
    public void showNoteReplies(List<NoteReplyList> result, boolean visible) {

    }

    @Override
    public void onEmptyData() {

    }

    @Override
    public void showTalentDetail(TalentListData talent) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void refreshAdapter(int currentPosition) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess(String link) {
        ColorSizePopup colorSizePopup = new ColorSizePopup(this);
        // Depends on a size option having been tapped. Before that, talentHolder is null and
        // this throws.
        colorSizePopup.showColorSize(link, talentHolder.clickedView);
    }

    @Override
    public void onRefreshDone() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * 请求供筛选的品牌、频道信息
     */
    public void loadCounts() {
        mPresenter.loadCategories("1");
        mPresenter.loadCategories("2");
    }

    /**
     * 解析频道接口返回的数据
     *
     * @param channelmsg
     */
    public void parseCategories(String channelmsg) {
        // Parses the JSON reply. The list is replaced only when the reply reports success, so a
        // failed reply keeps the earlier list.
        BrandCategoryData categoryData = new Gson().fromJson(channelmsg, BrandCategoryData.class);
        if (categoryData.getCategory().isSuccess())
            categories = categoryData.getCategory().getData().getList();
    }

    /**
     * 解析品牌集合
     */
    public void parseBrands(String brandmsg) {
        Log.e("dbg ", "brandmsg=" + brandmsg);
        // Uses the same reply type and path as parseCategories; only the field it fills differs.
        BrandCategoryData brandCategoryData = new Gson().fromJson(brandmsg, BrandCategoryData.class);
        if (brandCategoryData.getCategory().isSuccess())
            brands = brandCategoryData.getCategory().getData().getList();
    }

    @Override
    public void finishLoadMore(boolean result) {
        mRecyclerView.loadMoreComplete(result);
    }

    @Override
    public void showErrorState() {
        // The retry reloads pageIndex as a refresh with no search params. sortType 3 loads the
        // follow list, and every other sortType loads the talent list.
        mRecyclerView.showError();
        mRecyclerView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortType == 3) {
                    mPresenter.loadFollowList(pageIndex, sortType, null, true);
                } else
                    mPresenter.loadTalentList(pageIndex, sortType, null, true);
            }
        });
    }

    @Override
    public void updatePraiseState(int type, PraiseEntity praiseEntity, String invitationId) {
        // Type 0 toggles a like on the row found by invitationId. Any other type toggles the
        // follow flag on the row at praiseEntity.position.
        if (type == 0) {
            List<TalentListEntity.Message> data = adapter.getAllData();
            // message keeps the last row checked, but it is read only after a match has set
            // position.
            int position = -1;
            TalentListEntity.Message message = null;
            for (int i = 0; i < data.size(); i++) {
                message = data.get(i);
                if (message.getInvitationId().equals(invitationId)) {
                    position = i;
                    break;
                }
            }
            hideLoading();
            if (position == -1) {
                return;
            }
            // The counts shown are flipped locally, without reloading the list. For example,
            // praise 5 with isLike 1 becomes 4 with isLike 0, and praise 5 with isLike 0 becomes 6
            // with isLike 1.
            int praiseNum = message.getPraise();
            int isLike = message.getIsLike();
            //本次操作是取消点赞，则更新UI的时候，点赞数改为-1,反之则+1.
            if (isLike == 1) {
                praiseNum--;
            } else {
                praiseNum++;
            }
            message.setIsLike(isLike == 1 ? 0 : 1);
            message.setPraise(praiseNum);
            // Adapter positions count header views, so the header count is added to the data
            // index.
            adapter.notifyItemChanged(position + adapter.getHeaderCount());
        } else {
            List<TalentListEntity.Message> data = adapter.getAllData();
            TalentListEntity.Message message = data.get(praiseEntity.position);
            if (message.getIsAttention() == 0) {
                message.setIsAttention(1);
            } else {
                message.setIsAttention(0);
            }
            adapter.notifyItemChanged(praiseEntity.position + adapter.getHeaderCount());
        }
    }

    @Override
    public void pauseLoadMore() {
        adapter.pauseMore();
    }

    @Override
    public void showShareDetail(final TalentShareEntity.ShareEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new ShareEntity is filled so the dialog gets its own object. copyLink joins
                // the url with link, title, price and imgSrc query parts.
                TalentShareEntity.ShareEntity copyEntity = new TalentShareEntity().new ShareEntity();
                copyEntity.rarPicture = entity.rarPicture;
                copyEntity.url = entity.url;
                copyEntity.title = entity.desc;
                copyEntity.desc = entity.desc;
                android.util.Log.e("dbg", "share url ==" + copyEntity.rarPicture);
                copyEntity.copyLink = StringUtils.concat(copyEntity.url,
                        "&link=" + copyEntity.url,
                        "&title=" + copyEntity.title,
                        "&price=" + copyEntity.price,
                        "&imgSrc=" + copyEntity.rarPicture);
                // When there is no picture, no dialog opens and only a "please try again later"
                // toast is shown.
                if (copyEntity.rarPicture == null) {
                    ToastUtils.showToast("请稍候再试");
                } else {
                    ShareDetailDialog shareDialog = new ShareDetailDialog(SearchTalentActivity.this, copyEntity);
                    shareDialog.show(R.style.AnimBottom);
                    shareDialog.setCanceledOnTouchOutside(true);
                }
            }
        });
    }

    @Override
    protected int getTitleBarStyle() {
        return 6;
    }
}
