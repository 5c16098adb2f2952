/*
 * Shows the "owner" tab: the cached user's header, order-count badges, an unread-message dot and a
 * grid of entry points that open other screens or web pages. Lifecycle hooks start the work:
 * initViews reads the stored guideId and may ask the presenter for a verify code, and initData
 * fills the header and asks the presenter for owner counts and talent data. Presenter results come
 * back through the OwnerContract.View callbacks, which update the badges, store the guide id,
 * toggle the talent section or launch guide screens. EventBus events and the parent MainFragment's
 * message listener trigger later refreshes.
 */
package com.beltatro.android_m.vp.main.owner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.NotesRecyclerPhotoAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.permission.PermissionRequest;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.owner.guide.EditGoodsActivity;
import com.beltatro.android_m.vp.main.owner.guide.SalesRecordActivity;
import com.beltatro.android_m.vp.main.owner.publishshare.PublishShareGoods;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.PublishShareBean;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.widget.OrderStatusView;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;

import app.di.ApiConstants;
import app.di.AppComponent;
import app.holder.IndexOnlyHolder;
import app.holder.PickerOptionsHolder;
import app.image.GlideImages;

import storage.StorageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as a message-count listener registered with the parent
 * MainFragment, so it gets both data callbacks and unread-count updates.
 */
public class OwnerFragment extends AppBaseFragment<OwnerPresenter> implements
        OwnerContract.View, UserContract.WrapMsgCountView {

    @BindView(R.id.rl_owner_msg)
    RelativeLayout mMsg;

    @BindView(R.id.sl_owner)
    ScrollView mScrollableLayout;

    @BindView(R.id.aavg_owner_header)
    RelativeLayout mAavgOwnerHeader;

    @BindView(R.id.civ_owner_portrait)
    ImageView mCivOwnerPortrait;

    @BindView(R.id.civ_owner_setting)
    ImageView mCivOwnerSetting;

    @BindView(R.id.v_owner_msg)
    View mCount;

    @BindView(R.id.osv_order_rubbish)
    OrderStatusView mNfiOrderRubbish;

    @BindView(R.id.osv_order_refund)
    OrderStatusView mNfiRefundOrder;

    @BindView(R.id.tv_report_enter)
    Button mNfiReport;

    @BindView(R.id.nfi_my_qrcode)
    LinearLayout mMyQRCode;

    @BindView(R.id.tv_owner_daogou)
    TextView mTvDaogou;

    @BindView(R.id.tv_owner_name)
    TextView mTvOwnerName;

    @BindView(R.id.tv_owner_level)
    TextView mTvOwnerLevel;

    @BindView(R.id.tv_owner_phone)
    TextView mTvOwnerPhone;

    @BindView(R.id.osv_unpay)
    OrderStatusView mOsvUnpay;

    @BindView(R.id.osv_unget)
    OrderStatusView mOsvUnget;

    @BindView(R.id.osv_distribute)
    OrderStatusView mOsvDistribute;

    @BindView(R.id.osv_allorder)
    OrderStatusView mOsvAllorder;

    @BindView(R.id.osv_coupon)
    OrderStatusView mOsvCoupon;

    @BindView(R.id.osv_points)
    OrderStatusView mOsvPoints;

    @BindView(R.id.osv_favorites)
    OrderStatusView mOsvFavorites;

    @BindView(R.id.osv_address)
    OrderStatusView mOsvAddress;

    @BindView(R.id.osv_help)
    OrderStatusView mOsvHelp;

    @BindView(R.id.osv_personal)
    OrderStatusView mOsvPersonal;

    @BindView(R.id.osv_bindphone)
    OrderStatusView mOsvBindphone;

    @BindView(R.id.osv_club)
    OrderStatusView mOsvClub;

    @BindView(R.id.osv_share)
    LinearLayout mOsvShare;

    @BindView(R.id.ll_owner_order)
    LinearLayout mLlOwnerOrder;

    @BindView(R.id.ll_owner_coupin_line)
    LinearLayout mLlOwnerCoupinLine;

    @BindView(R.id.ll_owner_help_line)
    LinearLayout mLlOwnerHelpLine;

    @BindView(R.id.owner_talent_ll)
    LinearLayout mOwnerTalentLL;
    /**
     * Read from storage in initViews, replaced in showSignResult, and sent as an extra to the
     * share and publish screens.
     */
    private String guideId;
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private NotesRecyclerPhotoAdapter photoAdapter;

    public static OwnerFragment newInstance() {
        return new OwnerFragment();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The presenter is injected here. It must run before initViews or initData touch the
        // presenter.
        OwnerComponentImpl.builder()
                .appComponent(appComponent)
                .ownerModule(new OwnerModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // API 21 is the first level with Window.setStatusBarColor, so older devices keep their
        // default bar and window fitting.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
            view.setFitsSystemWindows(true);
        }
        // Registered here and removed in onDestroyView, so events are delivered only while the
        // view exists.
        EventBus.getDefault().register(this);
        // An empty stored value is the only case that leads to the verify-code request below.
        guideId = StorageUtils.getString(getActivity(), "guideId");

        // With no stored guide id and a cached user, the presenter is asked using the user's
        // mobile, and the talent section is not shown here. Otherwise the talent section is shown
        // at once. With no cached user and no stored id, nothing is requested and the section
        // keeps its layout state.
        if (guideId.isEmpty() && UserCache.getCachedUser() != null) {
            String mobile = UserCache.getCachedUser().mobile;
            mPresenter.requestVerifyCode(mobile);
        } else {
            mOwnerTalentLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering must pair with the register call in initViews, because the bus would
        // otherwise hold this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof MainFragment) {
            ((MainFragment) parent).removeMsgListener(this);
        }
    }

    @Override
    protected void initData() {
        // The header comes from the local user cache, so it appears at once. The order counts and
        // talent data arrive later through the presenter callbacks.
        showUserInfo();
        refreshOwnerData();
        loadTalentData();

        // The listener added here is removed in onDestroyView. The bindMsgListener call registers
        // this view as the message-count target of the parent.
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof MainFragment) {
            ((MainFragment) parent).addMsgListener(this);
            ((MainFragment) parent).bindMsgListener(this);
        }
    }

    /**
     * Fills the header from the cached user and does nothing if no user is cached. Both showUser
     * and the picker event call it again, so it always re-reads the cache and never uses passed-in
     * data.
     */
    private void showUserInfo() {
        UserEntity user = UserCache.getCachedUser();
        if (user != null) {
            String phone = user.getMobile();
            String level = user.getShowType();
            String name = user.getNickName();

            // The guide badge and the level label show in turn: a guide sees the badge and no
            // level, and a non-guide sees the level with the badge kept INVISIBLE so its space is
            // held.
            mTvDaogou.setVisibility(user.isGuide() ? View.VISIBLE : View.INVISIBLE);
            mTvOwnerLevel.setVisibility(user.isGuide ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(user.headPicMini)) {
                // A head picture path that already holds the image host is treated as a full URL
                // and cropped to a circle. Any other non-empty path is handed to loadImage with
                // the host base path to be joined as a relative path. An empty path shows the
                // default portrait icon.
                if (user.headPicMini.contains("http://images.mall.example")) {
                    GlideImages.loadCircle(getContext(), mCivOwnerPortrait, user.headPicMini, R.mipmap.icon_persion_default);
                } else {
                    GlideImages.loadImage(getContext(), mCivOwnerPortrait, "http://images.mall.example/images", user.headPicMini, R.mipmap.icon_persion_default);
                }
            } else {
                mCivOwnerPortrait.setImageResource(R.mipmap.icon_persion_default);
            }
            // The name is cleared when empty so an earlier user's name does not stay. An empty
            // phone or level leaves the text already in those views.
            if (!TextUtils.isEmpty(name)) {
                mTvOwnerName.setText(name);
            } else {
                mTvOwnerName.setText("");
            }
            if (!TextUtils.isEmpty(phone)) {
                mTvOwnerPhone.setText(phone);
            }

            if (!TextUtils.isEmpty(level)) {
                // The level is inserted into the xlevel format string instead of being shown raw.
                mTvOwnerLevel.setText(ResourceUtils.getStringFormatted(R.string.xlevel, level));
            }
        }
    }

    /**
     * Used for the first load, pull-to-refresh and picker events, so every talent reload passes
     * the same true flag to the presenter.
     */
    private void loadTalentData() {
        mPresenter.loadTalents(true);
    }


    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owner;
    }

    /**
     * Holds the text typed into the guide dialog. showGuide sends it as the guideId extra, not the
     * stored guideId field.
     */
    private String guideInput;
    /**
     * Set by the edit-goods ("1") and sales-record ("2") clicks and read in showGuide to pick the
     * screen to open. While it is still "0", a successful guide lookup only shows a toast.
     */
    private String actionType = "0";

    @Override
    @OnClick({2131755710, 2131755703, 2131755704, 2131755705, 2131755706, 2131755702, 2131755699, 2131755712,
            2131755713, 2131755714, 2131755718, 2131755711, 2131755720, 2131755721, 2131755722, 2131755723, 2131755719,
            2131755725, 2131755726, 2131755727, 2131755732, 2131755724, 2131755717, 2131755716, 2131755709, 2131755733,
            2131755700, 2131755728, 2131755736, 2131755737, 2131755738, 2131755739})
    public void onClick(View v) {
        // Each case logs an analytics event and, for most entries, a TrackerUtils event, then
        // opens its target through ActivityStack. Ids not matched by any case do nothing.
        switch (v.getId()) {
            case R.id.rl_owner_msg: {               // 私信
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600003");
                // 通过 mainfrag
                Fragment parent = getParentFragment();
                // bindMsgListener is called with null and its return value is used as the current
                // message-count entity. A null result, or a parent that is not a MainFragment,
                // opens private messages with no entity.
                if (parent != null && parent instanceof MainFragment) {
                    WrapMsgCountEntity wrapMsgCountEntity = ((MainFragment) parent).bindMsgListener(null);
                    if (wrapMsgCountEntity != null) {
                        ActivityStack.openPrivateMsg(getActivity(), wrapMsgCountEntity);
                    } else {
                        ActivityStack.openPrivateMsg(getActivity(), null);
                    }

                } else {
                    ActivityStack.openPrivateMsg(getActivity(), null);
                }
                break;
            }
            case R.id.civ_owner_setting: {       //设置
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600001");
                // openSettings takes an index: 0 here, 1 for personal info and 2 for phone binding
                // below.
                ActivityStack.openSettings(getContext(), 0);
                TrackerUtils.trackEvent("我的页面", "选择页面", "设置");
                break;
            }
            // The guide badge and the level label both open the VIP club, like the club entry
            // further down.
            case R.id.tv_owner_daogou: {   //导购

                ActivityStack.openVipClub(getActivity());

                break;
            }
            case R.id.tv_owner_level: {  //等级

                ActivityStack.openVipClub(getActivity());

                break;
            }

            case R.id.tv_report_enter: {     //签到
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600100");
                ActivityStack.launchActivity(getActivity(), SignActivity.class);
                TrackerUtils.trackEvent("我的页面", "选择页面", "去签到");
                break;
            }

            case R.id.osv_unpay: {     //待付款
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600201");
                ActivityStack.openUnpaidOrders(getHostActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "待付款");
                break;
            }
            case R.id.osv_unget: {     //待提货
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600202");
                ActivityStack.openUngetOrders(getHostActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "待提货");
                break;
            }
            case R.id.osv_distribute: {    //配送中
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600203");
                ActivityStack.openDistributeOrders(getHostActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "配送中");
                break;
            }
            case R.id.osv_order_rubbish: {     //订单回收站
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600204");
                // Order recycle, points and help open as web pages with a URL constant and a
                // localized title, not as native screens.
                ActivityStack.openWebPage(getHostActivity(), ApiConstants.ORDER_RECYCLE_URL, ResourceUtils.getString(R.string.order_recycle));
                TrackerUtils.trackEvent("我的页面", "选择页面", "订单回收站");
                break;
            }
            case R.id.osv_order_refund: {    //退货订单
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600205");
                ActivityStack.openRefundOrders(getHostActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "退货订单");
                break;
            }

            case R.id.osv_allorder: { //全部订单
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600206");
                ActivityStack.showAllOrders(getHostActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "全部订单");
                break;
            }
            case R.id.osv_coupon: {       // 优惠券
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600301");
                ActivityStack.openCoupon(getHostActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "我的优惠券");
                break;
            }

            case R.id.osv_points: {  //我的积分
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600302");
                ActivityStack.openWebPage(getHostActivity(), ApiConstants.POINTS_URL, ResourceUtils.getString(R.string.integral));
                TrackerUtils.trackEvent("我的页面", "选择页面", "我的积分");
                break;
            }

            case R.id.osv_favorites: { //收藏/关注
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600303");
                ActivityStack.openCollectAndAttention(getActivity(), 0);
                TrackerUtils.trackEvent("我的页面", "选择页面", "收藏/关注");
                break;
            }
            case R.id.osv_address: { //收货地址
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600304");
                ActivityStack.openDeliveryAddress(getContext());
                TrackerUtils.trackEvent("我的页面", "选择页面", "收货地址");
                break;
            }
            case R.id.osv_help: { //帮助中心
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600305");
                ActivityStack.openWebPage(getHostActivity(), ApiConstants.HELP_URL, ResourceUtils.getString(R.string.help));
                TrackerUtils.trackEvent("我的页面", "选择页面", "帮助中心");
                break;
            }
            case R.id.osv_personal: { //个人信息
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600306");
                ActivityStack.openSettings(getContext(), 1);
                TrackerUtils.trackEvent("我的页面", "选择页面", "修改个人信息");
                break;
            }
            case R.id.osv_bindphone: { //绑定手机号
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600307");
                ActivityStack.openSettings(getContext(), 2);
                TrackerUtils.trackEvent("我的页面", "选择页面", "改绑手机号");
                break;
            }
            case R.id.osv_club: { //俱乐部
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600308");
                ActivityStack.openVipClub(getActivity());
                TrackerUtils.trackEvent("我的页面", "选择页面", "俱乐部");
                break;
            }

            case R.id.osv_share: { //分享
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600401");
                // The share screen gets the guideId held in memory. This may be empty when no id
                // was stored and showSignResult has not yet stored one.
                ActivityStack.openTalentShare(getActivity(), guideId);
                TrackerUtils.trackEvent("我的页面", "选择页面", "分享");
                break;
            }

            case R.id.nfi_my_qrcode: { //二维码
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCustomizePage_600402");
                // The QR-code entry goes through the camera permission flow first. The screens
                // opened come from the permission callbacks.
                requestCameraPermission();
                break;
            }

            // The guide dialog is shown first and actionType is set right after. This is still in
            // time, because the presenter is only called when the user taps the dialog's positive
            // button.
            case R.id.owner_editgoods: {
                showGuideDialog();
                this.actionType = "1";
                break;
            }
            case R.id.owner_salesrecord: {
                showGuideDialog();
                this.actionType = "2";
                break;
            }

            case R.id.owner_messagenotification: {
                Toast toast = Toast.makeText(getContext(), "小安正在努力开发中", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }

            case R.id.owner_cabinetmanagement: {
                Toast toast = Toast.makeText(getContext(), "小安正在努力开发中", Toast.LENGTH_SHORT);
                toast.show();
                break;
            }

        }
    }

    /**
     * Builds a new dialog on each call. The positive button saves the typed text in guideInput,
     * asks the presenter to look it up and closes the dialog. The negative button only closes it.
     * Empty input is passed on unchanged.
     */
    private void showGuideDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View dialogView = View.inflate(getContext(), R.layout.dialog_guide, null);
        dialog.setView(dialogView);
        final EditText guideEdit = (EditText) dialogView.findViewById(R.id.guide_edit);
        Button guideBtnNegative = (Button) dialogView.findViewById(R.id.guide_btn_negative);
        Button guideBtnPositive = (Button) dialogView.findViewById(R.id.guide_btn_positive);
        guideBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideInput = guideEdit.getText().toString();
                mPresenter.loadGuide(guideInput);
                dialog.dismiss();
            }
        });
        guideBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void requestCameraPermission() {
        // Saved in a final local so the anonymous callback can use the same context the request
        // was made with.
        final Context context = getContext();
        // The request holds one camera item with its label and icon, shown under the custom title
        // and message.
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
        // onDeny and onClose do nothing. onGuarantee opens the publish-talent screen with 0, and
        // onFinish starts PublishShareGoods with the current guideId.
        PermissionRequest.with(context).title(getString(R.string.permission_cus_title)).permissions(permissonItems).message(getString(R.string.permission_cus_msg2)).animStyle(R.style.PermissionAnimScale).callback(new PermissionCallback() {
            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                ActivityStack.openPublishTalent(context, 0);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(getActivity(), PublishShareGoods.class);
                intent.putExtra("guideId", guideId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showTalentList(List<TalentListData> latestNotes, boolean isSilentRefresh) {

    }

    @Override
    public void showRefreshError() {

    }

    /**
     * Pull-to-refresh only reloads talent data. Order counts and the header are not refreshed
     * here.
     */
    @Override
    public void onRefresh() {
        //下拉刷新数据
        loadTalentData();
    }

    @Override
    public void showLoadMoreError() {
        //加载更多出错
        photoAdapter.pauseMore();
    }


    @Override
    public void showOwner(OwnerEntity ownerEntity) {
        // Only the pay, pick-up and delivering counts are used. The other order entries get no
        // badge from this data.
        int noPay = ownerEntity.getWaitPayCount();
        int noGet = ownerEntity.getWaitPickCount();
        int noTrans = ownerEntity.getDeliveringCount();
        mOsvUnpay.setMessageCount(noPay);
        mOsvUnget.setMessageCount(noGet);
        mOsvDistribute.setMessageCount(noTrans);
    }

    @Override
    public void showSignResult(String info) {
        // Parses the raw JSON reply into PublishShareBean. The section is hidden unless the
        // content equals the success text and the group list has a non-null first entry. For
        // example, a success reply with an empty list hides it.
        Gson gson = new Gson();
        PublishShareBean publishShareBean = gson.fromJson(info, PublishShareBean.class);
        Log.e("dev daren", publishShareBean.getContent());
        if (!publishShareBean.getContent().equals("成功")
                || publishShareBean.getGroup() == null || publishShareBean.getGroup().getList() == null
                || publishShareBean.getGroup().getList().size() <= 0
                || publishShareBean.getGroup().getList().get(0) == null) {
            // View changes are posted with runOnUiThread so they run on the main thread whatever
            // thread delivers this result.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOwnerTalentLL.setVisibility(View.GONE);
                }
            });
        } else {
            // The first entry's name becomes guideId. It is persisted under the same "guideId" key
            // that initViews reads, so later launches skip the verify-code request. A null or empty
            // name leaves the stored value and the section visibility unchanged.
            guideId = publishShareBean.getGroup().getList().get(0).getName();
            if (guideId != null && !guideId.isEmpty()) {
                StorageUtils.putString(getActivity(), "guideId", guideId);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mOwnerTalentLL.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    }

    @Override
    public void showUser(UserEntity userEntity) {
        showUserInfo();
    }

    @Override
    public void showGuide(final GuideEntity guideEntity) {
        // Only the code "A00000" counts as success. Any other code shows the failure toast, and no
        // screen opens.
        if (guideEntity.getCode().equals("A00000")) {
            Toast toast = Toast.makeText(getContext(), "成功", Toast.LENGTH_LONG);
            toast.show();
            // Both target screens get the same extras: the typed guide id, the supply and shop
            // names, the mobile, the brand list cast to Serializable, and the two sids turned into
            // strings by joining them to an empty string.
            final GuideEntity.DataBean.ObjBean obj = guideEntity.getData().getObj();
            if (actionType.equals("1")) {
                ActivityStack.launchActivity(getContext(), EditGoodsActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("guideId", guideInput);
                        intent.putExtra("supplyName", obj.getSupplyName());
                        intent.putExtra("shopSid", "" + obj.getShopSid());
                        intent.putExtra("supplySid", "" + obj.getSupplySid());
                        intent.putExtra("mobile", obj.getMobile());
                        intent.putExtra("shopName", obj.getShopName());
                        intent.putExtra("brandList", (Serializable) obj.getBrandList());
                    }
                });
            } else if (actionType.equals("2")) {
                ActivityStack.launchActivity(getContext(), SalesRecordActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("guideId", guideInput);
                        intent.putExtra("supplyName", obj.getSupplyName());
                        intent.putExtra("shopSid", "" + obj.getShopSid());
                        intent.putExtra("supplySid", "" + obj.getSupplySid());
                        intent.putExtra("mobile", obj.getMobile());
                        intent.putExtra("shopName", obj.getShopName());
                        intent.putExtra("brandList", (Serializable) obj.getBrandList());
                    }
                });
            }
        } else {
            Toast toast = Toast.makeText(getContext(), "失败", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Subscribe
    public void onEventMainThread(PickerOptionsHolder holder) {
        // Only SELECTED_INDEX refreshes the user header. Talent data reloads on every picker
        // event, including a null holder.
        if (holder != null && PickerOptionsHolder.SELECTED_INDEX == holder.getSelectedIndex()) {
            //刷新用户信息
            showUserInfo();
        }

        //刷新达人数据
        loadTalentData();
    }

    /**
     * Any IndexOnlyHolder event reloads the order counts. The holder's contents are not read.
     */
    @Subscribe
    public void onEventMainThread(IndexOnlyHolder holder) {
        //刷新订单tab纯数字提示
        refreshOwnerData();
    }

    /**
     * Public so other code can refresh the order badges. The counts come back through showOwner.
     */
    public void refreshOwnerData() {
        mPresenter.loadOwner();
    }

    /**
     * Requires a cached user, since its member sid is read directly. It reloads the order counts,
     * and the user reply reaches showUser, which redraws the header from the cache.
     */
    public void refreshMemberData() {
        refreshOwnerData();
        mPresenter.loadUser(UserCache.getCachedUser().getMemberSid());
    }

    @Override
    public void showMsgCount(WrapMsgCountEntity wrapMsgCountEntity, int sysMsg) {
        int chatMsg = 0;
        if (wrapMsgCountEntity != null) {
            chatMsg += wrapMsgCountEntity.getUnread();
        }
        if (chatMsg + sysMsg > 0) {
            mCount.setVisibility(View.VISIBLE);
        } else {
            mCount.setVisibility(View.INVISIBLE);
        }
    }
}
