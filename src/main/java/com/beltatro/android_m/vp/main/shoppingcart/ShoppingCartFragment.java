/*
 * Shows the shopping cart: live items in mListView and expired items in mExpiredListView, under a
 * pull-to-refresh layout. Dagger injects a presenter that does the loading and calls back the
 * show* methods here. Both lists are resized to their full content height after every change. The
 * bundle flags hideTitle and countType decide whether counts and clear events go to this
 * fragment's TitleHeaderBar or to the host activity's bar. EventBus registration spans initViews
 * to onDestroyView, and reload requests arrive through it.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.AppComponent;
import app.holder.CartItemsHolder;
import app.holder.CountHolder;
import app.holder.MainRefreshEvent;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.ExpiredCartAdapter;
import com.beltatro.android_m.adapter.ShoppingCartAdapter;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.widget.TimeView;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrHandler;
import com.beltatro.commonlibrary.widget.AutoAdaptHeaderViewGroup;

import util.ScreenUtils;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingCartFragment extends AppBaseFragment<ShoppingCartPresenter> implements ShoppingCartContract.View,
        PtrHandler {

    private static final int ITEM_COUNT_THRESHOLD = 10;

    @BindView(R.id.cb_shopping_all)
    CheckBox mAll;
    @BindView(R.id.tv_shopping_jiesuan)
    TextView mJiesuan;
    @BindView(R.id.tv_shopping_total_price)
    TextView mTotalPrice;
    @BindView(R.id.ptr_frameLaoyut)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.lv_expired_shoppincart)
    ListView mExpiredListView;
    @BindView(R.id.lv_shoppincart)
    ListView mListView;
    @BindView(R.id.myScroller)
    ScrollView myScroller;
    @BindView(R.id.thb_shoppincart)
    TitleHeaderBar mThbShoppincart;

    @BindView(R.id.vs_empty_shopping)
    ViewStub emptyShopping;

    @BindView(R.id.vs_error_shopiing)
    ViewStub errorShoppin;
    @BindView(R.id.ahv_shopping)
    AutoAdaptHeaderViewGroup mTitleC;

    private ExpiredCartAdapter expiredAdapter;

    private View errorView;
    private List<CartItemsEntity> cartItems;
    private boolean spareFlag;

    @BindView(R.id.layout)
    RelativeLayout relativeLayout;
    private View expiredHeaderView;
    private View emptyView;
    private ShoppingCartAdapter cartAdapter;

    /**
     * Set to true only by initTitleBar, when hideTitle is true and countType is not "shopin".
     * After that, showTotalCount, showEmpty and the clear-cart hook all target the host activity's
     * title bar.
     */
    private boolean hideTitle = false;
    private int screenHeight = 0;
    private int thirdScreenHeight = 0;

    /**
     * 按是否隐藏标题创建实例
     */
    public static SupportFragment newInstanceWithHideTitle(boolean hideTitle) {
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();

        Bundle args = new Bundle();

        args.putBoolean("hideTitle", hideTitle);
        shoppingCartFragment.setArguments(args);

        return shoppingCartFragment;
    }

    /**
     * 按是否隐藏标题和 countType 创建实例
     *
     * @param countType
     */
    public static SupportFragment newInstanceWithCountType(boolean hideTitle,
                                                           String countType) {
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();

        Bundle args = new Bundle();

        args.putBoolean("hideTitle", hideTitle);
        args.putString("countType", countType);
        shoppingCartFragment.setArguments(args);

        return shoppingCartFragment;
    }

    /**
     * 不隐藏标题的实例化方法
     */
    public static SupportFragment newInstance() {
        return newInstanceWithHideTitle(false);
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view in ShoppingCartModule and injects
        // mPresenter. The show* callbacks depend on that presenter.
        DaggerShoppingCartComponent
                .builder()
                .appComponent(appComponent)
                .shoppingCartModule(new ShoppingCartModule(this))
                .build()
                .injectShoppingCartFragment(this);

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Status-bar coloring needs API 21 or later, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(Color.BLACK);
            rootView.setFitsSystemWindows(true);
        }
        // Paired with unregister in onDestroyView, so the @Subscribe handlers only receive events
        // while the view exists.
        EventBus.getDefault().register(this);
        // Must run before the hideTitle check below, because this call is what may set hideTitle.
        initTitleBar();
        initData();
        mAll.setOnClickListener(this);
        mPtrLayout.setPtrHandler(this);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        thirdScreenHeight = screenHeight / 3;

        // When the title is hidden, the host must be a TitleBaseActivity. Its countdown then
        // clears the cart through the presenter instead of this fragment's own bar doing so.
        if (this.hideTitle) {
            ((TitleBaseActivity) getHostActivity()).getTitleHeaderBar().setTimeClearEvent(new TimeView.OnTimeDownEvent() {
                @Override
                public void clearCart() {
                    if (mPresenter != null) {
                        mPresenter.clearCart();
                    }
                }
            });
        } else {
            mThbShoppincart.setTimeClearEvent(new TimeView.OnTimeDownEvent() {
                @Override
                public void clearCart() {
                    if (mPresenter != null) {
                        mPresenter.clearCart();
                    }
                }
            });
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected void initData() {
    }


    /**
     * Sets up a vertical list with 1 px gaps that also pad the outer edges and the header and
     * footer, and declares a fixed size.
     */
    private void configureRecyclerView(RecyclerView rv) {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtils.getDimenPixels(R.dimen.DIMEN_1_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(lm);
        rv.setHasFixedSize(true);
    }


    /**
     * Four cases. hideTitle false with countType "" shows a back arrow that pops the host.
     * hideTitle false with any other value, such as null from newInstance(), hides the arrow.
     * hideTitle true with "shopin" keeps this bar and adds a back arrow. Any other hideTitle true
     * case hides mTitleC and titles the host instead.
     */
    private void initTitleBar() {
        Bundle args = getArguments();
        String countType = args.getString("countType");
        if (args.getBoolean("hideTitle") == false) {
            if (countType != null && countType.equals("")) {
                mThbShoppincart.enableShowDivider(true);
                mThbShoppincart.getLeftImageView().setVisibility(View.VISIBLE);
                mThbShoppincart.setTitle(ResourceUtils.getString(R.string.shopping_cart));
                mThbShoppincart.getLeftImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getHostActivity().pop();
                    }
                });
                mThbShoppincart.setTitleColor(ResourceUtils.getColor(R.color.COLOR_727171));
            } else {
                mThbShoppincart.getLeftImageView().setVisibility(View.GONE);
                mThbShoppincart.setTitle(ResourceUtils.getString(R.string.shopping_cart));
                mThbShoppincart.setTitleColor(ResourceUtils.getColor(R.color.COLOR_727171));
            }
        } else {
            if (countType != null && countType.equals("shopin")) {
                mThbShoppincart.enableShowDivider(true);
                mThbShoppincart.getLeftImageView().setVisibility(View.VISIBLE);
                mThbShoppincart.setTitle(ResourceUtils.getString(R.string.shopping_cart));
                mThbShoppincart.setTitleColor(ResourceUtils.getColor(R.color.COLOR_727171));
                mThbShoppincart.getLeftImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getHostActivity().pop();
                    }
                });
            } else {
                hideTitle = true;
                mTitleC.setVisibility(View.GONE);
                setTitle(R.string.shopping_cart);
            }
        }
    }

    @Override
    protected void lazyInit() {
    }

    @Override
    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        // Starts both loads when the fragment is created: the live cart first, with loading shown,
        // then the expired items.
        mPresenter.loadCart(true);
        mPresenter.loadExpiredCart();
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcart;
    }

    @Override
    public void showErrorView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // errors.
        if (errorView == null) {
            errorView = errorShoppin.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.findViewById(R.id.tv_shopping_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadCart(true);
            }
        });
    }

    @Override
    public void setItemChecked(String spu, boolean isChecked, int type) {
    }

    /**
     * Returns to the main screen and posts CountHolder(0, true) on EventBus.
     */
    private void navigateToHome() {
        ActivityStack.backToMain();
        EventBus.getDefault().post(new CountHolder(0, true));
    }


    @Override
    public void showExpiredItems(List<ExpiredCartEntity.DataBean.ListBean> carts) {

        // Drops the previous header before possibly adding a new one, so repeated calls never
        // stack headers. A header is added only when there are expired items.
        mExpiredListView.removeHeaderView(expiredHeaderView);
        if (carts != null && carts.size() > 0) {
            expiredHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_expire_head, null);
            mExpiredListView.addHeaderView(expiredHeaderView);
        }
        // A fresh adapter is built on every call, so the rebuy listener below is attached to each
        // new adapter.
        expiredAdapter = new ExpiredCartAdapter(carts, getHostActivity());
        mExpiredListView.setAdapter(expiredAdapter);
        setListViewHeightToContent(mExpiredListView);

        expiredAdapter.setRebuyListener(new ExpiredCartAdapter.RebuyListener() {
            @Override
            public void onRebuy(ExpiredCartEntity.DataBean.ListBean item) {

                // Submits an order built from the expired item's fields, each converted to a
                // String, and then deletes that expired entry by its sid.
                mPresenter.submitOrder(item.getProductSid() + "", item.getSupplySid() + "", item.getShopSid() + "", item.getProDetailSid() + "", item.getMemberSid() + "",
                        "", "" + item.getExpressType(), "1", item.getChannelMark() + "");
                mPresenter.deleteCartShop(item.getSid() + "");
            }
        });
    }

    @Override
    public void showCartItem(CartItemEntity item) {
        cartAdapter.refreshItem(item);
    }

    @Override
    public void showPageState(int sid) {
        // Removes the entry and shrinks the list to fit. The header is then hidden once no expired
        // items remain and shown again otherwise.
        expiredAdapter.removeBySid(sid);
        setListViewHeightToContent(mExpiredListView);
        if (mExpiredListView.getHeaderViewsCount() > 0) {
            if (expiredAdapter.getItems().size() <= 0) {
                expiredHeaderView.setVisibility(View.GONE);
            } else {
                expiredHeaderView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(CartItemsHolder itemsHolder) {
        // A holder that carries items removes just those products. A holder with null items
        // triggers a full reload instead.
        if (itemsHolder.getItems() != null) {
            mPresenter.removeOrderedProducts(itemsHolder.getItems());
        } else {
            mPresenter.loadCart(true);
        }
    }

    @Subscribe
    public void onEventMainThread(MainRefreshEvent mainRefreshEvent) {
        if (mPresenter != null) {
            mPresenter.loadCart(true);
        }
    }

    @Override
    public void showCartItems(List<CartItemsEntity> datas, boolean isShowLoading) {
        // Ends the pull-to-refresh animation whichever path triggered the load.
        mPtrLayout.refreshComplete();

        this.cartItems = datas;

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (datas.size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }

        dismissLoading();


        // The adapter is created only on the first call. Later calls just notify it and re-measure
        // the list height.
        if (cartAdapter == null) {
            cartAdapter = new ShoppingCartAdapter(datas, getHostActivity());
            cartAdapter.setPresenter(mPresenter);
            mListView.setAdapter(cartAdapter);
            setListViewHeightToContent(mListView);
        } else {
            cartAdapter.notifyDataSetChanged();
            setListViewHeightToContent(mListView);
        }


        // A count of zero shows the empty view and wires its button. Any non-zero count hides the
        // empty view if it exists, because the two remaining branches do the same thing.
        int count = cartAdapter.getCount();
        if (count == 0) {
            if (emptyView == null) {
                emptyView = emptyShopping.inflate();
            }

            emptyView.setVisibility(View.VISIBLE);

            View btnGoPick = emptyView.findViewById(R.id.btn_shopping_go_pick);
            btnGoPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records an analytics event before navigating home.
                    com.analysys.AnalysysAgent.track(getActivity(), "ViewCartPage_400000");
                    navigateToHome();
                }
            });
        } else if (count >= 10) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void showCartCount(final int position) {
        // Work is posted to the UI thread because it touches the adapter and views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.getShopCartInfo(position);
                int count = cartAdapter.getCount();

                cartAdapter.notifyDataSetChanged();
                if (count == 0) {
                    if (emptyView == null) {
                        emptyView = emptyShopping.inflate();
                        // showEmpty runs only on the call that first inflates the empty view.
                        showEmpty();
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);

                    View btnGoPick = emptyView.findViewById(R.id.btn_shopping_go_pick);
                    btnGoPick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            navigateToHome();
                        }
                    });
                }
                // getShopCartInfo drops an emptied shop, so position may be past the end now.
                if (position < cartAdapter.getCount()) {

                    cartAdapter.refreshItem(cartAdapter.getItem(position));
                }
                setListViewHeightToContent(mListView);
            }
        });
    }


    @Override
    public void showTotalCount(int totalCount) {
        // Routes the count to the same bar that initTitleBar left visible.
        if (this.hideTitle) {
            ((TitleBaseActivity) getHostActivity()).getTitleHeaderBar().setTimeCount(totalCount);
        } else {
            mThbShoppincart.setTimeCount(totalCount);
        }
    }

    @Override
    public void refreshCart() {
        if (mPresenter != null) {
            mPresenter.loadCart(true);
        }
    }


    @Override
    public void showEmpty() {
        if (this.hideTitle) {
            ((TitleBaseActivity) getHostActivity()).getTitleHeaderBar().setTimeCountGone();
        } else {
            mThbShoppincart.setTimeCountGone();
        }
    }

    @Override
    public void hideLoading() {

    }

    @OnClick(2131755833)
    @Override
    public void onClick(View view) {

        // Any id other than the two handled here falls through to the base class. mAll reaches
        // this method via setOnClickListener(this) in initViews.
        switch (view.getId()) {
            case R.id.cb_shopping_all:
                mAll.isChecked();
                break;
            case R.id.tv_shopping_jiesuan:
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the scroll view sits at its top. Anywhere else, the
        // gesture scrolls the content instead.
        return myScroller.getScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mPresenter.loadCart(true);
    }


    /**
     * True only when position 0 is the first visible row and its top edge sits at 0. A list with
     * no child view returns false.
     */
    public boolean isListViewAtTop(ListView lv) {
        if (lv.getFirstVisiblePosition() == 0) {
            View topChildView = lv.getChildAt(0);
            return topChildView != null && topChildView.getTop() == 0;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Makes the list as tall as all its rows so it never scrolls by itself. Each row is measured
     * at exactly the screen width and the heights are summed, plus one divider between each pair
     * of rows. For example, 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px. Header
     * views count as rows here.
     */
    public static void setListViewHeightToContent(ListView mListView) {
        ListAdapter mAdapter = mListView.getAdapter();
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        int totalHeight = 0;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // 计算子项View 的宽高
                View listItem = mAdapter.getView(i, null, mListView);
                int desiredWidth = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(mListView.getContext()), View.MeasureSpec.EXACTLY);
                listItem.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.UNSPECIFIED));
                // 计算所有子项的高度和
                totalHeight += listItem.getMeasuredHeight();
            }
            // listview的高度就是所有子项的高度和与分隔线高度和
            params.height = totalHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
            mListView.setLayoutParams(params);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the expired items each time the fragment becomes visible again; the live cart is
        // not reloaded here.
        if (!hidden) {
            if (mPresenter != null) {
                mPresenter.loadExpiredCart();
            }
        }
    }
}
