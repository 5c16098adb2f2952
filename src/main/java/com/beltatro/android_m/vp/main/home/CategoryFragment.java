/*
 * Shows a category page made of a CategorySearchBar and, when a "url" argument is given, an
 * embedded SMWebViewFragment. It acts as a ShoppingCartContract.View, but only showCartItems does
 * anything: it counts the cart entries and sets that number on the search bar. The menu button
 * posts CountHolder(0) when hosted in MainActivity and otherwise finishes the host. The scan
 * button posts CountHolder(3) for logged-in users and otherwise calls ActivityStack.openLRD.
 * Returning from SearchActivity, or any fragment result, triggers refreshCart, which asks the
 * presenter to reload the cart.
 */
package com.beltatro.android_m.vp.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import app.di.AppComponent;
import app.holder.CountHolder;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.SMWebViewFragment;
import com.beltatro.android_m.vp.main.shoppingcart.DaggerShoppingCartComponent;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartContract;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartModule;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartPresenter;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.beltatro.android_m.widget.CategorySearchBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryFragment extends AppBaseFragment<ShoppingCartPresenter> implements ShoppingCartContract.View {


    @BindView(R.id.csb_category)
    CategorySearchBar mSearchBar;

    private SMWebViewFragment webFragment;

    /**
     * The url is stored in the arguments Bundle, and initViews reads it back.
     */
    public static CategoryFragment newInstance(String url) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the shopping-cart component with a module bound to this fragment as its view,
        // then injects the fragment through it.
        DaggerShoppingCartComponent.builder().appComponent(appComponent)
                .shoppingCartModule(new ShoppingCartModule(this))
                .build().injectCategoryFragment(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mSearchBar.setMenuOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result depends on the host activity: MainActivity receives the event, while
                // any other host is finished.
                if (getActivity() instanceof MainActivity) {
                    EventBus.getDefault().post(new CountHolder(0));
                } else {
                    getHostActivity().finish();
                }
            }
        });
        mSearchBar.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(), SearchActivity.class);
                // Request code 1 opens SearchActivity. onActivityResult refreshes the cart on any
                // result, whatever the code.
                startActivityForResult(intent, 1);

            }
        });
        mSearchBar.setScanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event fires before the login check, so it is recorded for
                // logged-out users too.
                com.analysys.AnalysysAgent.track(getActivity(), "ViewCatalogPage_200002");
                if (UserCache.isLoggedIn()) {
                    EventBus.getDefault().post(new CountHolder(3));
                    if (getActivity() instanceof CategoryActivity) { // 从分类页打开时，结束当前页面
                        getActivity().finish();
                    }
                } else {
                    ActivityStack.openLRD(mActivity, 0);
                }
            }
        });
        // This expects the arguments that newInstance sets. A null or empty url means no web
        // fragment is loaded into the container.
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webFragment = SMWebViewFragment.newInstance(url, "");
            // The fragment's refresh check always gets false from this checker.
            webFragment.setRefreshChecker(new SMWebViewFragment.RefreshChecker() {
                @Override
                public boolean check() {
                    return false;
                }
            });
            loadRootFragment(R.id.fl_cateory_container, webFragment);
        }
    }

    @Override
    protected void refreshCart() {
        // Both result callbacks below call this, so the cart badge is reloaded after every
        // returned result.
        mPresenter.loadCart(true);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    /**
     * This and the other empty contract callbacks below do nothing, so presenter calls to them
     * have no effect on this screen.
     */
    @Override
    public void setItemChecked(String itemId, boolean isChecked, int shopPosition) {

    }

    @Override
    public void showCartCount(int count) {

    }

    @Override
    public void showCartItems(List<CartItemsEntity> cartItemsList, boolean cleanEmpty) {
        // The count is the number of cart entries across all groups, not the item quantities. For
        // example, groups of 2 and 3 entries give 5. The cleanEmpty flag is ignored.
        int count = 0;
        for (int i = 0; i < cartItemsList.size(); i++) {
            List<CartItemEntity> cartItems = cartItemsList.get(i).getCartItems();
            for (int j = 0; j < cartItems.size(); j++) {
                count++;
            }
        }
        mSearchBar.setCount(count);
    }

    public void hideCartItems() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showExpiredItems(List<ExpiredCartEntity.DataBean.ListBean> list) {

    }

    @Override
    public void showCartItem(CartItemEntity item) {

    }

    @Override
    public void showPageState(int pageState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void onCartLoaded() {

    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The cart is refreshed for every fragment result, whatever the request or result code.
        refreshCart();
    }

    @Override
    public void showTotalCount(int totalCount) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This covers the SearchActivity launch (request code 1) but refreshes for any code.
        refreshCart();
    }

}
