/*
 * Drives the shopping cart screen. It fetches the cart's shops and items through the model, keeps
 * them in cartShops, and pushes lists, totals, a countdown and counts to the view. The other
 * methods address shops and items by their index in cartShops. assignParentPositions stamps each
 * item with its shop's index after the list changes, so later callbacks can find it. After most
 * changes, the total quantity across all items is posted on EventBus as an IndexHolder. Reloads go
 * through loadCart(true), which clears cartShops before refilling it, and verifyCartItems compares
 * a fresh fetch against one shop before opening order confirmation.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartNumEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.ConfirmOrderProductParam;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.entity.TimeOutEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapCartInfoEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import api.ApiResult;


import app.holder.IndexHolder;

import app.di.RequestParams;

import mvp.BasePresenter;

import scheduler.RxSchedulers;

import subscriber.NetworkSubscriber;

import util.NumberUtils;
import util.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

/**
 * 购物车页面 Presenter
 */
@ActivityScope
public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.Model, ShoppingCartContract.View> {
    /**
     * Fields are touched only from main-thread callbacks, because every request observes on
     * RxSchedulers.mainThread().
     */
    private String memberSid;
    /**
     * Reset to 1 by a pull-to-refresh load and raised by one after each successful cart load.
     */
    private int pageIndex = 1;
    private event.RequestErrorHub errorHandler;
    /**
     * Shops as last shown to the view. An index into this list is the parentPosition or position
     * the other methods receive, and each item's stored parentPosition must match it.
     */
    private List<CartItemsEntity> cartShops = new ArrayList<>();
    /**
     * Called by verifyCartItems when the server's copy of a shop differs from the caller's, so it
     * must be set before that check gets a response.
     */
    private CartCallback cartCallback;
    /**
     * Set only by the one-argument constructor and used only as the analytics context in
     * confirmShopOrder.
     */
    private Context context;

    /**
     * Keeps just the context; model, view and error hub stay unset on this path.
     */
    public ShoppingCartPresenter(Context context) {
        this.context = context;
        Log.d(TAG, "ShoppingcartPresenter: ");
    }

    /**
     * Used by dependency injection: it hands model and view to BasePresenter and keeps the error
     * hub that every NetworkSubscriber here is built with.
     */
    @Inject
    public ShoppingCartPresenter(ShoppingCartContract.Model model, ShoppingCartContract.View rootView, event.RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 商家商品数据
     */

    public void loadCart(final boolean isPullToRefresh) {
        if (isPullToRefresh) {
            pageIndex = 1;
        }
        // With no signed-in user nothing is requested and the view is left as it is.
        final UserEntity user = UserCache.getCachedUser();
        if (user == null) {
            return;
        }
        mModel.getCartItems(user.getMemberSid(), user.getMobile()).compose(LifecycleTransformer.applySchedulers(mRootView)).subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(errorHandler) {

            @Override
            public void onNext(Object response) {
                handleCartItems((List<CartItemsEntity>) response);
            }

            @Override
            public void onError(Throwable ex) {
                // A failed refresh and a failed load-more both show the view's error page, which
                // offers a reload.
                if (isPullToRefresh) {
                    mRootView.showErrorView();
                } else {
                    mRootView.showErrorView();
                }
                super.onError(ex);
            }

            // A successful response is appended to cartShops. On a refresh the old shops are
            // cleared first, so a refresh replaces the list while a non-refresh load adds to it.
            public void handleCartItems(List<CartItemsEntity> response) {
                pageIndex++;

                if (isPullToRefresh) {
                    cartShops.clear();
                }

                cartShops.addAll(response);
                // Must run after the list changes so each item's parentPosition matches its shop's
                // new index.
                assignParentPositions();
                mRootView.showCartItems(cartShops, isPullToRefresh);
                notifyCartCountChanged();

                // The countdown is fetched only when at least one shop is present; an empty list
                // shows the empty state instead.
                if (cartShops.size() > 0) {
                    loadTimeOut(user.getMemberSid());
                } else {
                    mRootView.showEmpty();
                }
            }
        });
    }

    /**
     * 获取剩余时间
     */

    private void loadTimeOut(String memberSid) {
        mModel.getTimeOut(memberSid).compose(LifecycleTransformer.bindLifecycle(mRootView)).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(errorHandler) {

            @Override
            public void onNext(Object response) {
                handleTimeOut((TimeOutEntity) response);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }

            public void handleTimeOut(TimeOutEntity response) {
                // Only an "A00000" code updates the view; any other code is dropped without a
                // message.
                if (response.getCode().equals("A00000")) {
                    mRootView.showTotalCount(response.getData().getLeftTime());
                }
            }
        });
    }

    /**
     * 删除某个商家商品项
     */

    public void deleteCartShop(final String shopPosition){
        // shopPosition is sent as the id to remove and, on success, parsed with Integer.valueOf
        // for the view's page state, so it must be a decimal integer string.
        mModel.removeCartItem(shopPosition).compose(LifecycleTransformer.bindLifecycle(mRootView)).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(errorHandler) {
            @Override
            public void onNext(Object response) {
                handleResult((ApiResult) response);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }

            public void handleResult(ApiResult response) {
                if (response.code.equals("A00000")) {
                    // cartShops itself is not changed here; only the view is told about the
                    // position.
                    mRootView.showPageState(Integer.valueOf(shopPosition));
                }
            }
        });

    }

    /**
     * 再次下单,将商品加入购物车
     */
    public void submitOrder(String memberSid, String userTicket, String ordersSid, String logisticsSid, String shopFreight,
                            String totalDiscount, String totalPrice, String totalQty, String sid) {
        mModel.submitOrder(memberSid, userTicket, ordersSid, logisticsSid, shopFreight, totalDiscount, totalPrice, totalQty, sid)
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(errorHandler) {
            @Override
            public void onNext(Object response) {
                handleResult((ApiResult) response);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Loading shows when the subscription starts and is hidden on error and on both
                // result branches.
                mRootView.showLoading();
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                mRootView.hideLoading();
            }

            public void handleResult(ApiResult response) {
                if (response.code.equals("A00000")) {
                    ToastUtils.showToast("商品重新加入购物车");
                    mRootView.hideLoading();
                    // After re-adding, the whole cart is reloaded from the first page so the added
                    // items appear.
                    loadCart(true);
                } else {
                    ToastUtils.showToast(response.errorMessage);
                    mRootView.hideLoading();
                }
            }
        });
    }

    /**
     * 清空购物车
     */

    public void clearCart() {
        UserEntity user = UserCache.getCachedUser();
        mModel.clearExpiredItems(user.getMemberSid())
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object response) {
                        handleResult((ApiResult) response);
                    }

                    // Errors are swallowed: super.onError is not called, so the error hub is not
                    // notified and the cart is not reloaded.
                    @Override
                    public void onError(Throwable ex) {

                    }

                    public void handleResult(ApiResult response) {
                        // Reloads the cart from the first page whatever code the response carries.
                        loadCart(true);
                    }
                });
    }

    /**
     * 加载失效商品
     */

    public void loadExpiredCart() {
        UserEntity user = UserCache.getCachedUser();
        // As in loadCart: a guest (the cart tab is created at start for everyone) has nothing to load.
        if (user == null) {
            return;
        }
        mModel.getExpiredCart(user.getMemberSid(), "0", "10")
                .compose(LifecycleTransformer.bindLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        handleExpiredCart((ExpiredCartEntity) response);
                    }

                    // Errors leave the expired list as it was and reach no handler.
                    @Override
                    public void onError(Throwable ex) {

                    }

                    public void handleExpiredCart(ExpiredCartEntity response) {
                        mRootView.showExpiredItems(response.getData().getList());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the error hub after the base teardown.
        errorHandler = null;
    }

    /**
     * 获取每一个商家商品列表的总价数量等相关信息
     */
    public WrapCartInfoEntity getShopCartInfo(int childPosition) {
        // Sums quantity, and promotion price times quantity, over selected items only; any
        // unselected item clears isSelectAll. Example: selected items at "12.5" x2 and "3" x1 plus
        // one unselected give qty 3, total 28.0 and isSelectAll false.
        int qty = 0;
        double totalPrice = 0;
        boolean isSelectAll = true;
        boolean removed = false;
        // A shop with no items is removed here as a side effect. Indexes after childPosition shift
        // down, so the view is not told about the removed position.
        if (cartShops.get(childPosition).getCartItems().size() > 0) {
            for (CartItemEntity cartItem : cartShops.get(childPosition).getCartItems()) {
                String price = cartItem.getPromotionPrice();
                if (cartItem.isSelected()) {
                    qty += cartItem.getQty();
                    // Prices are strings parsed per item with Double.valueOf; the double total is
                    // formatted once, after the loop.
                    totalPrice += Double.valueOf(price) * cartItem.getQty();
                } else {
                    isSelectAll = false;
                }
            }
        } else {
            isSelectAll = false;
            cartShops.remove(childPosition);
            assignParentPositions();
            removed = true;
        }
        String price = NumberUtils.format(totalPrice);
        WrapCartInfoEntity wrapCartInfoEntity = new WrapCartInfoEntity();
        wrapCartInfoEntity.setPrice(price);
        wrapCartInfoEntity.setSelectAll(isSelectAll);
        wrapCartInfoEntity.setQty(qty);
        // When the shop was removed the view is not updated and the returned entity holds qty 0
        // and isSelectAll false.
        if (!removed) {
            mRootView.setItemChecked(price, isSelectAll, childPosition);
        }
        return wrapCartInfoEntity;
    }

    /**
     * 分配父组和子项
     */
    private void assignParentPositions() {
        // Example: shops [A with 2 items, B with 1] give A's items position 0 and B's item 1;
        // after A is removed, B's item becomes 0.
        for (int i = 0; i < cartShops.size(); i++) {
            List<CartItemEntity> cartItems = cartShops.get(i).getCartItems();
            for (CartItemEntity item : cartItems) {
                int position = i;
                item.setParentPosition(position);
            }
        }
    }

    /**
     * 全选商品
     */
    public void selectShop(final int position) {
        // Selects every item of the shop at this index and refreshes that shop's totals.
        setShopSelected(true, position);
    }

    /**
     * 全部取消选择
     */
    public void deselectShop(final int position) {
        setShopSelected(false, position);
    }

    /**
     * 全部取消或则选中
     */
    private void setShopSelected(boolean isSelect, int position) {
        // Flags every item of the shop, then getShopCartInfo recomputes and pushes the shop's
        // price and select-all state.
        for (CartItemEntity item : cartShops.get(position).getCartItems()) {
            item.setSelected(isSelect);
        }
        getShopCartInfo(position);
    }

    /**
     * 从购物车中删除已经下单了的商品
     */

    public void removeOrderedProducts(List<ConfirmOrderProductParam> list) {
        if (list == null || cartShops == null) {
            return;
        }

        // Parallel lists: the same index in both names one match, as shop index and index within
        // that shop.
        List<Integer> parentIndexs = new ArrayList<>();
        List<Integer> itemIndexs = new ArrayList<>();


        // Each ordered product is matched by comparing its proDetailSid, as a string, with every
        // cart item's sid across all shops, so one product can match items in several shops.
        for (ConfirmOrderProductParam productParam : list) {
            Long proDetailSid = productParam.getProDetailSid();
            ListIterator<CartItemsEntity> listItemsIterator = cartShops.listIterator();
            while (listItemsIterator.hasNext()) {
                ListIterator<CartItemEntity> listIterator = listItemsIterator.next().getCartItems().listIterator();
                int itemIndex = 0;
                while (listIterator.hasNext()) {
                    CartItemEntity cartItemEntity = listIterator.next();
                    listIterator.nextIndex();
                    if (TextUtils.equals(cartItemEntity.getSid(), proDetailSid.toString())) {
                        parentIndexs.add(cartItemEntity.getParentPosition());
                        itemIndexs.add(itemIndex);
                    }
                    itemIndex++;
                }
            }
        }

        // Removes matches from the last recorded to the first. Within one product's scan, indexes
        // in a shop were recorded in ascending order, so going backwards keeps earlier ones
        // pointing at the same items. The view count and badge are refreshed once per removed
        // item.
        for (int i = parentIndexs.size(); i > 0; i--) {
            int parentIndex = parentIndexs.get(i - 1);
            int itemIndex = itemIndexs.get(i - 1);
            cartShops.get(parentIndex).getCartItems().remove(itemIndex);
            mRootView.showCartCount(parentIndex);
            notifyCartCountChanged();
        }

    }

    /**
     * 删除商品
     */
    public void deleteCartItem(final int parentPosition, final int childPosition) {
        final UserEntity user = UserCache.getCachedUser();
        String memberSid = user.getMemberSid();
        // Request fields are read from the item at call time; the callback then works on this item
        // object, not on the indexes.
        final CartItemEntity cartItem = cartShops.get(parentPosition).getCartItems().get(childPosition);
        String proDetailSid = cartItem.getSid();
        String shopSid = cartItem.getShopSid();
        String supplySid = cartItem.getSupplySid();
        String expressType = cartItem.getExpressType();
        String cartType = cartItem.getCartType();
        String stockTypeSid = cartItem.getStockTypeSid();
        RequestBody body = RequestParams.builder()
                .put("memberSid", memberSid)
                .put("userTicket", memberSid)
                .put("proDetailSid", proDetailSid)
                .put("supplySid", supplySid)
                .put("shopSid", shopSid)
                .put("expressType", expressType)
                .put("cartType", cartType)
                .put("stockTypeSid", stockTypeSid)
                .build();
        Log.e("deletest", "stockTypeSid==" + stockTypeSid + "--" + memberSid + "---" + proDetailSid + "---" + supplySid + "---" + shopSid + "---" + expressType + "---" + cartType);

        mModel.modifyCart(body)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        handleDeleteResult((String) response);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }

                    public void handleDeleteResult(String response) {
                        Log.e("deletest",response+"---");
                        // Removes the item the request was made for, from where it stands now
                        // (its parentPosition follows the shops): another delete may have
                        // answered first.
                        cartShops.get(cartItem.getParentPosition()).getCartItems().remove(cartItem);
                        mRootView.showCartCount(cartItem.getParentPosition());
                        // cartShops.size() counts shops, so a shop emptied by this delete still
                        // takes the first branch; only an empty shop list leads to
                        // loadCart(false).
                        if (cartShops.size() > 0) {
                            loadTimeOut(user.getMemberSid());
                            notifyCartCountChanged();
                        } else {
                            loadCart(false);
                        }
                    }
                });
    }

    /**
     * 更新商品数量qty
     */
    public void updateItemQty(final int parentPosition, final int childPosition, String proDetailSid, String supplySid,
                              String shopSid, String expressType, String qty, String cartType) {
        // Loading is hidden in onError and at the top of the result handler, whatever the code.
        mRootView.showLoading();
        RequestBody body = RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("proDetailSid", proDetailSid)
                .put("supplySid", supplySid)
                .put("shopSid", shopSid)
                .put("expressType", expressType)
                .put("qty", qty)
                .put("cartType", cartType)
                .build();
        mModel.getCartNum(body).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).compose(LifecycleTransformer.bindLifecycle(mRootView)).subscribe(new NetworkSubscriber(errorHandler) {
            @Override
            public void onNext(Object response) {
                handleUpdateResult((CartNumEntity) response);
            }

            @Override
            public void onError(Throwable ex) {
                mRootView.hideLoading();
                super.onError(ex);
                ToastUtils.showToast("出错了，请稍后重试");
            }

            public void handleUpdateResult(CartNumEntity response) {
                mRootView.hideLoading();
                if (response.getCode().equals("A00000")) {
                    loadTimeOut(UserCache.getCachedUser().getMemberSid());
                    // The stored quantity is the server's num, which can differ from the requested
                    // qty; the item is found by the indexes given at call time.
                    cartShops.get(parentPosition).getCartItems().get(childPosition).setQty(response.getData().getNum());
                    mRootView.showCartItem(cartShops.get(parentPosition).getCartItems().get(childPosition));
                    // Same total as notifyCartCountChanged: the sum of qty over every item of
                    // every shop.
                    int cartNum = 0;
                    for (int i = 0; i < cartShops.size(); i++) {
                        for (int j = 0; j < cartShops.get(i).getCartItems().size(); j++) {
                            cartNum += cartShops.get(i).getCartItems().get(j).getQty();
                        }
                    }
                    EventBus.getDefault().post(new IndexHolder(cartNum));
                } else if (response.getCode().equals("B03002")) {
                    ToastUtils.showToast("购物车无此商品，请重试");
                    loadCart(true);
                } else {
                    ToastUtils.showToast(response.getErrorMessage());
                }
            }
        });
    }

    /**
     * 列表之内编辑模式
     */
    public void setEditMode(boolean isEdit) {
        // Sets the edit flag on every shop; items are not changed and the view is not notified
        // here.
        for (CartItemsEntity item : cartShops) {
            item.setEdit(isEdit);
        }
    }

    /**
     * 跳入订单填写页
     */
    public void confirmShopOrder(int parentPosition) {
        // 商家对象
        CartItemsEntity shop = cartShops.get(parentPosition);
        // 商家商品
        List<CartItemEntity> cartItems = shop.getCartItems();
        // 临时商家商品对象
        ArrayList<CartItemEntity> goodsList = new ArrayList<>();

        int tempCount = 0;

        for (int i = 0; i < cartItems.size(); i++) {
            CartItemEntity entity = cartItems.get(i);
            // 仅提交已选择中的商家的商品
            if (entity.isSelected()) {
                goodsList.add(entity);
                tempCount++;
            }
        }

        // 如果商品为空
        if (tempCount == 0) {
            mRootView.showMessage(ResourceUtils.getString(R.string.noneofselected));
        } else {
            CartToConfirmEntity cartToConfirm = new CartToConfirmEntity();
            cartToConfirm.setList(goodsList);
            cartToConfirm.setShopName(shop.getShopName());
            cartToConfirm.setShopSid(shop.getShopSid());
            cartToConfirm.setExpressType(shop.getExpressType());
            // The confirm screen receives only the selected items plus the shop's name, sid and
            // express type.
            ActivityStack.openConfirmOrder(mRootView.getContext(), cartToConfirm);
        }
        // The event is tracked whether or not anything was selected. Each put overwrites the same
        // two keys, so it carries only the sid and name of the shop's last item, and an empty shop
        // sends an empty map.
        Map<String, Object> maps = new HashMap<>();
        for (int i = 0; i < shop.getCartItems().size(); i++) {
            maps.put("itemid", shop.getCartItems().get(i).getSid());
            maps.put("itemtag", shop.getCartItems().get(i).getName());
        }
        AnalysysAgent.track(context, "ViewCartPage_400007", maps);
    }

    /**
     * 刷新数量
     */
    private void notifyCartCountChanged() {
        // Example: one shop with items of qty 2 and 1 and another with qty 4 post IndexHolder(7);
        // unselected items count too.
        int cartNum = 0;
        for (int i = 0; i < cartShops.size(); i++) {
            for (int j = 0; j < cartShops.get(i).getCartItems().size(); j++) {
                cartNum += cartShops.get(i).getCartItems().get(j).getQty();
            }
        }
        EventBus.getDefault().post(new IndexHolder(cartNum));
    }

    /**
     * 判断购物车中的商品信息是否发生了改变
     */
    public void verifyCartItems(List<CartItemEntity> cartItemsToVerify, int position) {
        final int position1 = position;
        final List<CartItemEntity> list = cartItemsToVerify;
        final List<CartItemEntity> Allitems = new ArrayList<>();
        final UserEntity user = UserCache.getCachedUser();
        // Fetches the cart again; the response is only compared and is never stored into
        // cartShops.
        mModel.getCartItems(user.getMemberSid(), user.getMobile()).compose(LifecycleTransformer.applySchedulers(mRootView)).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new NetworkSubscriber(errorHandler) {
            @Override
            public void onNext(Object response) {
                handleCartList((List<CartItemsEntity>) response);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
            }

            public void handleCartList(List<CartItemsEntity> response) {
                List<CartItemsEntity> cartShops1 = new ArrayList<>();
                cartShops1.addAll(response);
                // The shop is picked by the same position in the fresh list, so shop order must
                // match between the caller's list and the server's.
                List<CartItemEntity> cartItems = cartShops1.get(position1).getCartItems();
                Allitems.addAll(cartItems);
                if (Allitems.size() != list.size()) {
                    cartCallback.refresh();
                } else {
                    // Starts false, so two empty lists never enter the loop and count as changed,
                    // calling refresh. Items compare in order on qty, shopSid, productSid and sid,
                    // and the first mismatch stops the loop.
                    boolean isEqual = false;
                    for (int i = 0; i < Allitems.size(); i++) {
                        isEqual = ((Allitems.get(i).getQty() == list.get(i).getQty())
                                && (Allitems.get(i).getShopSid().equals(list.get(i).getShopSid()))
                                && (Allitems.get(i).getProductSid().equals(list.get(i).getProductSid()))
                                && (Allitems.get(i).getSid().equals(list.get(i).getSid())));
                        // 任一商品不一致即视为已改变
                        if (!isEqual) {
                            break;
                        }
                    }
                    if (isEqual){
                        // Opening the order uses the selection flags in cartShops at that
                        // position, not the freshly fetched items.
                        confirmShopOrder(position1);
                    }else {
                        cartCallback.refresh();
                    }
                }


            }
        });
    }
    /**
     * 刷新回调
     */

    public interface CartCallback {
        /**
         * Invoked by verifyCartItems when the fetched shop differs in size or in any compared
         * field.
         */
        void refresh();
    }

    public void setCartCallback(CartCallback cartCallback) {
        this.cartCallback = cartCallback;
    }
}
