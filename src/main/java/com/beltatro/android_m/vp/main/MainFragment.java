package com.beltatro.android_m.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.AppConfig;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.android_m.vp.main.home.HomeFragment;
import com.beltatro.android_m.vp.main.owner.OwnerFragment;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.main.store.StoreFragment;
import com.beltatro.android_m.vp.user.DaggerUserComponent;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.android_m.vp.user.UserModule;
import com.beltatro.android_m.widget.bottombar.BottomBar;
import com.beltatro.android_m.widget.bottombar.BottomBarTab;

import app.di.AppComponent;

import app.holder.CartChangedEvent;
import app.holder.CartRefreshEvent;
import app.holder.CountHolder;
import app.holder.DownloadRefreshEvent;
import app.holder.FragmentHolder;
import app.holder.IndexHolder;
import app.holder.LogoutEvent;
import app.holder.MainRefreshEvent;
import app.holder.PickerOptionsHolder;
import app.holder.PrivateMsgHolder;

import app.update.UpdateUtils;

import java.util.HashSet;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

/**
 * <pre>
 *     desc   : 主页
 * </pre>
 */

public class MainFragment extends UserContract.MsgView {

    public static final int TAB_HOME = 0;//首页
    public static final int TAB_TALENT = 1;//达人
    public static final int TAB_STORE = 2;//门店
    public static final int TAB_CART = 3;//购物车
    public static final int TAB_OWNER = 4;//个人中心

    private static final int AD_COUNT_LIMIT = 10;

    @BindView(R.id.rl_ad) RelativeLayout mADContainer;
    @BindView(R.id.tv_ad_count_down) TextView mCountDown;
    /*************************消息数量*******************************/
    private WrapMsgCountEntity msgCountEntity;
    private int msgCount;
    /************************fragment*********************************/
    private SupportFragment[] fragments = new SupportFragment[5];
    private BottomBar bottomBar;
    BottomBarTab shoppingCartTab;
    private int pendingTab = 0;
    private UpdateUtils downloadManager;
    private boolean refreshOnReselect = true;

    private Subscription adSubscription;
    Set<UserContract.WrapMsgCountView> msgListeners=new HashSet<>();


    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder().applicationComponent(appComponent).fragmentModule(new UserModule(this)).build().injectMainFragment(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // 广告层拦截所有触摸事件
        mADContainer.setOnTouchListener((v, event) -> true);

        EventBus.getDefault().register(this);
        setTitle(R.string.home);
        // A fresh start creates and loads all five tab fragments; after recreation the framework
        // has restored them, so they are looked up by class instead of being created twice.
        if (savedInstanceState == null) {
            /** 隐藏标题栏*/
            setTitleBarVisible(false);
            TrackerUtils.trackScreen("HomeFragment", "首页");
            TrackerUtils.trackEvent("底部标签", "选择页面", "首页");
            fragments[TAB_HOME] = HomeFragment.newInstance();
            fragments[TAB_TALENT] = CategoryFragment.newInstance(getString(R.string.categry_url));
            fragments[TAB_STORE] = StoreFragment.newInstance();
            fragments[TAB_CART] = ShoppingCartFragment.newInstance();
            fragments[TAB_OWNER] = OwnerFragment.newInstance();

            // All five roots are loaded at once with TAB_HOME shown; tab switches later only show
            // and hide these instances.
            loadMultipleRootFragment(R.id.fl_tab_container, TAB_HOME, fragments[TAB_HOME], fragments[TAB_TALENT], fragments[TAB_STORE], fragments[TAB_CART], fragments[TAB_OWNER]);
        } else {
            fragments[TAB_HOME] = findFragment(HomeFragment.class);
            fragments[TAB_TALENT] = findFragment(CategoryFragment.class);
            fragments[TAB_STORE] = findFragment(StoreFragment.class);
            fragments[TAB_CART] = findFragment(ShoppingCartFragment.class);
            fragments[TAB_OWNER] = findFragment(OwnerFragment.class);
        }
        bottomBar = view.findViewById(R.id.bottomBar);
        // Both branches build the same five tabs in the same order; only the icon sets differ. The
        // order must match the TAB_ constants because positions index the fragments array.
        if (AppConfig.isAfterJune2019()) {
            shoppingCartTab = new BottomBarTab(context, R.mipmap.shoppingcart_selected4, R.mipmap.shoppingcart_unselected4,
                    ResourceUtils.getString(R.string.shopping_cart),20);
            bottomBar
                    .addItem(new BottomBarTab(context, R.mipmap.home_selected4, R.mipmap.home_unselected4, ResourceUtils.getString(R.string.home),20))
                    .addItem(new BottomBarTab(context, R.mipmap.talent_selected4, R.mipmap.talent_unselected4, ResourceUtils.getString(R.string.talent),20))
                    .addItem(new BottomBarTab(context, R.mipmap.store_selected4, R.mipmap.store_unselected4, ResourceUtils.getString(R.string.store),20))
                    .addItem(shoppingCartTab)
                    .addItem(new BottomBarTab(context, R.mipmap.owner_selected4, R.mipmap.owner_unselcted4, ResourceUtils.getString(R.string.owner),20));
        } else {
            shoppingCartTab = new BottomBarTab(context, R.mipmap.y19_shoppingcart_selected, R.mipmap.y19_shoppingcart_unselectd,
                    ResourceUtils.getString(R.string.shopping_cart),20);
            bottomBar
                    .addItem(new BottomBarTab(context, R.mipmap.y19_home_selected, R.mipmap.y19_home_unselected, ResourceUtils.getString(R.string.home),20))
                    .addItem(new BottomBarTab(context, R.mipmap.y19_talent_selected, R.mipmap.y19_talent_unselected, ResourceUtils.getString(R.string.talent),20))
                    .addItem(new BottomBarTab(context, R.mipmap.y19_store_selected, R.mipmap.y19_store_unselected, ResourceUtils.getString(R.string.store),20))
                    .addItem(shoppingCartTab)
                    .addItem(new BottomBarTab(context, R.mipmap.y19_owner_slected, R.mipmap.y19_owner_unselected, ResourceUtils.getString(R.string.owner),20));
        }

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                int title = -1;
                switch (position) {
                    case TAB_HOME:
                        AnalysysAgent.track(getContext(), "bottom_home");
                        title = R.string.home;
                        TrackerUtils.trackScreen("HomeFragment", "首页");
                        TrackerUtils.trackEvent("底部标签", "选择页面", "首页");
                        mPresenter.loadUnreadMessageCount();
                        break;
                    case TAB_TALENT:
                        title = R.string.talent;
                        AnalysysAgent.track(getContext(), "bottom_catalog");
                        TrackerUtils.trackScreen("TalentFragment", "达人");
                        TrackerUtils.trackEvent("底部标签", "选择页面", "达人");
                        break;
                    case TAB_STORE:
                        title = R.string.store;
                        AnalysysAgent.track(getContext(), "bottom_shopping");
                        TrackerUtils.trackScreen("StoreFragment", "门店");
                        TrackerUtils.trackEvent("底部标签", "选择页面", "门店");
                        break;
                    case TAB_CART:
                        if (UserCache.isLoggedIn()) {
                            title = R.string.shopping_cart;
                            AnalysysAgent.track(getContext(), "bottom_Cart");
                            TrackerUtils.trackScreen("ShoppingCartFragment", "购物车");
                            TrackerUtils.trackEvent("底部标签", "选择页面", "购物车");
                        } else {
                            // A guest tapping cart or owner is sent back to the previous tab and
                            // to the login screen. The early return skips showHideFragment, so the
                            // protected fragment is never shown.
                            bottomBar.setCurrentItem(prePosition);
                            ActivityStack.openLRD(getHostActivity(), 0);
                            return;
                        }
                        break;
                    case TAB_OWNER:
                        if (UserCache.isLoggedIn()) {
                            title = R.string.owner;
                            AnalysysAgent.track(getContext(), "bottom_Customize");
                            TrackerUtils.trackScreen("OwnerFragment", "我的");
                            TrackerUtils.trackEvent("底部标签", "选择页面", "我的");
                            ((OwnerFragment) fragments[TAB_OWNER]).refreshMemberData();
                            mPresenter.loadUnreadMessageCount();
                        } else {
                            bottomBar.setCurrentItem(prePosition);
                            ActivityStack.openLRD(getHostActivity(), 0);
                            return;
                        }
                        break;
                    default:
                        title = R.string.home;
                        break;
                }
                // The title stays -1 only on the guest path, which has already returned, so every
                // selection that reaches here sets a title.
                if (title != -1) {
                    setTitle(title);
                }
                showHideFragment(fragments[position], fragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting home refreshes it unless a CountHolder just turned refreshOnReselect
                // off. The flag is reset so the suppression applies to one reselect only.
                if (position == TAB_HOME && refreshOnReselect) {
                    EventBus.getDefault().post(new MainRefreshEvent());//通知首页刷新
                }
                refreshOnReselect = true;
            }
        });
        // A CountHolder asking for the cart before the bottom bar existed stored the tab in
        // pendingTab; it is applied once the bar is built.
        if (TAB_CART == pendingTab) {
            bottomBar.setCurrentItem(pendingTab);
        }
        // The cart badge count is loaded on every view creation, independent of the selected tab.
        mPresenter.loadCartCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A pending update download is cancelled so it does not outlive this fragment.
        if (downloadManager != null) {
            downloadManager.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
        AppLike.getInstance().initDownloader();
        downloadManager = new UpdateUtils(getHostActivity());
        downloadManager.checkUpdate();
        mPresenter.loadUnreadMessageCount();
    }

    /**
     * Sticky events are delivered on register as well, so a FragmentHolder posted earlier still
     * opens its fragment.
     */
    @Subscribe(sticky = true)
    public void onEvent(FragmentHolder fragmentHolder) {
        start(fragmentHolder.fragment);
    }

    @Subscribe(sticky = true)
    public void onEvent(CountHolder countHolder) {
        //如果不在主页就pop
        if (getHostActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popTo(MainFragment.class, false);
        }
        refreshOnReselect = countHolder.checked;
        // Only a cart request is deferred while the bar is null. Any other tab, arriving before
        // initViews builds the bar, reaches setCurrentItem on a null bar.
        if (TAB_CART == countHolder.count && null == bottomBar) {
            pendingTab = countHolder.count;
        } else {
            bottomBar.setCurrentItem(countHolder.count);
        }
        // The cart refresh is posted only when checked is true, the same value that just set
        // refreshOnReselect.
        if (countHolder.checked) {//选中时才刷新
            EventBus.getDefault().post(new CartRefreshEvent());//通知购物车刷新
        }
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent logoutEvent) {
        if (null != logoutEvent) {
            Intent intent = new Intent(AppLike.getContext(), LRDActivity.class);
            // NEW_TASK is needed because the intent is built from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Home is reselected before the other activities finish, so after login the app
            // returns to the first tab.
            bottomBar.setCurrentItem(0);
            ActivityStack.finishAllActivitiesExceptMain();
        }
    }

    private void onTabIndexChanged(int i) {
    }

    @Subscribe
    public void onEventMainThread(PickerOptionsHolder pickerOptionsHolder) {
        // Only the picker selection equal to SELECTED_INDEX triggers a reload of unread messages.
        if (pickerOptionsHolder != null && pickerOptionsHolder.getSelectedIndex() == PickerOptionsHolder.SELECTED_INDEX) {
            mPresenter.loadUnreadMessageCount();
        }
    }

    @Subscribe
    public void onEvent(DownloadRefreshEvent downloadRefreshEvent) {
        // The null check covers this event arriving before initData has created the update helper.
        if (null == downloadManager) {
            downloadManager = new UpdateUtils(getHostActivity());
        }
        downloadManager.checkUpdate();
    }

    @Override
    public boolean onBackPressed() {
        // Back on any tab other than home goes to home first; on home it sends the user to the
        // launcher instead of finishing. Returning true always consumes the press.
        if (bottomBar.getCurrentItemPosition() > 0) {//设置首页为默认选中
            bottomBar.setCurrentItem(TAB_HOME);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
        return true;
    }

    /**
     * Safe to call before the view is bound or before the ad timer is subscribed; both are
     * null-checked.
     */
    public void hideAd() {
        if (null != mADContainer) {
            mADContainer.setVisibility(View.GONE);
        }
        if (null != adSubscription) {
            adSubscription.unsubscribe();
        }
    }

    /**
     * The latest values are cached so listeners bound later through bindMsgListener still get
     * them.
     */
    @Override
    public void updateMsgCount(WrapMsgCountEntity wrapMsgCount, int count) {
        msgCountEntity=wrapMsgCount;
        msgCount=count;
        for (UserContract.WrapMsgCountView listener: msgListeners){
            listener.showMsgCount(wrapMsgCount,count);
        }
    }

    public void removeMsgListener(UserContract.WrapMsgCountView listener){
        msgListeners.remove(listener);
    }
    public void addMsgListener(UserContract.WrapMsgCountView listener){
        msgListeners.add(listener);
    }

    /**
     * 绑定消息数量 listener
     */
    public WrapMsgCountEntity bindMsgListener(UserContract.WrapMsgCountView listener){
        // A listener is told the cached count only when some data exists, either an entity or a
        // positive count; the entity is returned even when null.
        if((null!=msgCountEntity||msgCount>0)&&null!=listener){
            listener.showMsgCount(msgCountEntity,msgCount);
        }
        return msgCountEntity;
    }

    /**
     * Requires initViews to have run; shoppingCartTab is null until then.
     */
    private void setShoppingCartBadge(int cnt) {
        shoppingCartTab.setUnreadCount(cnt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityStack.PRIVATE_MSG_REQUEST_CODE) {
            mPresenter.loadUnreadMessageCount();
        }
    }

    @Subscribe
    public void onEvent(PrivateMsgHolder privateMsgHolder) {
        mPresenter.loadUnreadMessageCount();
    }

    @Subscribe
    public void onEventMainThread(IndexHolder indexHolder) {
        // The IndexHolder index carries the cart badge count, not a tab position.
        setShoppingCartBadge(indexHolder.getIndex());
    }

    @Subscribe
    public void onEventMainThread(CartChangedEvent cartChangedEvent) {
        mPresenter.loadCartCount();
    }
}
