/*
 * Drives the order-confirmation screen. It builds a ConfirmOrderInitParam from the chosen cart
 * items, asks the model to initialise the order (in loadOrder, only after fetching delivery
 * addresses and picking one), and binds the response into the cart items, the request and the
 * view. Each later user choice is applied to a clone of initParam and sent through
 * confirmOrderAgain, and on a normal answer that clone replaces initParam. submitOrder sends a
 * clone with defaults filled through confirmOrderNew and opens the payment screen. initParam and
 * brandCouponSns are shared by all of these calls, so initOrder or loadOrder must run first to
 * fill the product list.
 */
package com.beltatro.android_m.vp.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.ConfirmOrderAgainEntity;
import com.beltatro.android_m.entity.ConfirmOrderInitParam;
import com.beltatro.android_m.entity.ConfirmOrderProductParam;
import com.beltatro.android_m.entity.CouponEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.OrderActivityEntity;
import com.beltatro.android_m.entity.OrderInitAgainEntity;
import com.beltatro.android_m.entity.PointActivityEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.pay.PayActivity;
import com.beltatro.commonlibrary.exception.ResultException;

import subscriber.NetworkSubscriber;

import app.holder.CartItemsHolder;

import app.holder.IndexOnlyHolder;

import app.injection.presenter.MemberModel;

import util.DebugLog;

import util.LifecycleTransformer;

import util.NetworkUtils;

import rx.functions.Func1;

import scheduler.RxSchedulers;

import event.RequestErrorHub;

import mvp.BasePresenter;

import api.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class ConfirmOrderPresenter extends BasePresenter<OrderContract.OrderContractModel, OrderContract.OrderContractView> {
    /**
     * Cart items handed to loadOrder, read again later inside its flatMap and its success
     * callback.
     */
    private List<CartItemEntity> cartItems;
    private RequestErrorHub errorHandler;
    /**
     * Latest init response, stored by bindOrderInit.
     */
    private OrderInitAgainEntity orderInitEntity;
    /**
     * Built in the constructor from the app component's API service and data manager, and used
     * only to fetch delivery addresses.
     */
    private final MemberModel addressModel;
    /**
     * Chosen in loadOrder and cleared only by clearSelectedAddress. A later load overwrites it
     * only with a status "1" address, so the first-entry fallback applies again only after it has
     * been cleared.
     */
    private DeliveryAddressEntity selectedAddress;
    /**
     * Request state built up across calls. refreshOrder swaps in its clone after a normal
     * response, and the invoice setters write here directly.
     */
    ConfirmOrderInitParam initParam = new ConfirmOrderInitParam();
    /**
     * Brand id mapped to the chosen brand coupon sn. Entries whose sn is "-1" are dropped by
     * fillBrandCouponSns.
     */
    HashMap<String, String> brandCouponSns = new HashMap<>();

    /**
     * Receives model, view and error hub through injection, and the error hub is passed to every
     * NetworkSubscriber created here.
     */
    @Inject
    public ConfirmOrderPresenter(OrderContract.OrderContractModel model, OrderContract.OrderContractView rootView, RequestErrorHub errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.addressModel = new MemberModel(AppLike.getAppComponent().provideApiService(), AppLike.getAppComponent().provideDataManager());
    }

    public void submitOrder() {
        // Defaults are written on a clone, so unset amounts in initParam stay null for later
        // refreshes.
        final ConfirmOrderInitParam param = (ConfirmOrderInitParam) initParam.clone();
        Long pointArrival = param.getPointArrival();
        Double pointMoney = param.getPointMoney();
        Integer sendCost = param.getSendCost();
        Double ticketSnMoney = param.getTicketSnMoney();
        // Unset point, freight and coupon amounts are sent as zero, for example ticketSnMoney 0.0
        // when no coupon was chosen.
        if (pointArrival == null) {
            param.setPointArrival(0L);
        }
        if (pointMoney == null) {
            param.setPointMoney(0d);
        }
        if (sendCost == null) {
            param.setSendCost(0);
        }
        if (ticketSnMoney == null) {
            param.setTicketSnMoney(0d);
        }
        // Brand coupon sns are taken from the map at submit time, so they reflect the latest brand
        // coupon choices.
        fillBrandCouponSns(param);
        final List<ConfirmOrderProductParam> products = param.getProducts();
        for (ConfirmOrderProductParam product : products) {
            // Products with no chosen activity are sent with activity sid "0".
            if (TextUtils.isEmpty(product.getActivitySid())) {
                product.setActivitySid("0");
            }
        }
        if (products == null) {
            param.setPointMoney(0d);
        }
        mModel.confirmOrderNew(param)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber<ConfirmOrderAgainEntity>(errorHandler) {
                    @Override
                    public void onNext(ConfirmOrderAgainEntity o) {
                        onSubmitSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the server's result code is B03001, the user is told to log in
                        // again, the cached user is cleared and the login flow is opened. Any
                        // other error shows its message and then goes to the shared handler.
                        if (e instanceof ResultException && ((ResultException) e).getResultCode().equals("B03001")) {
                            ToastUtils.showToast("用户登录失效，请重新登录");
                            UserCache.clearLocalUser();
                            ActivityStack.openLRD(mRootView.getActivity(), 0, 1);
                        } else {
                            mRootView.showMessage(e.getMessage());
                            super.onError(e);
                        }
                    }

                    // Posts cart and index holder events on the default EventBus, then finishes
                    // this activity and starts PayActivity with the returned order number under
                    // "orderNo".
                    public void onSubmitSuccess(ConfirmOrderAgainEntity o) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CartItemsHolder());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexOnlyHolder());
                        Intent intent = new Intent(mRootView.getActivity(), PayActivity.class);
                        intent.putExtra("orderNo", o.getOrderNo());
                        mRootView.getActivity().finish();
                        mRootView.getActivity().startActivity(intent);
                    }
                });

    }

    /**
     * Fills initParam from the list and requests an init with no address set. The response is
     * bound against the same list.
     */
    public void initOrder(final List<CartItemEntity> list) {
        fillInitParam(list);
        addSubscrebe(mModel.initOrder(initParam)
                .compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber<OrderInitAgainEntity>(errorHandler) {
                    @Override
                    public void onNext(OrderInitAgainEntity o) {
                        handleOrderInit(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.showError("订单生成错误,请尝试重新下单");
                        super.onError(e);
                    }

                    public void handleOrderInit(OrderInitAgainEntity o) {
                        bindOrderInit(o, list);
                    }
                })
        );
    }

    /**
     * Shows a network message and hides loading when offline. Otherwise it chains the address
     * fetch into the init request, so the init uses the picked address.
     */
    public void loadOrder(final List<CartItemEntity> list) {
        this.cartItems = list;
        if (!NetworkUtils.isNetworkAvailable(AppLike.getContext())) {
            mRootView.showMessage(ResourceUtils.getString(R.string.please_check_net));
            mRootView.hideLoading();
        } else {
            // The returned value is not used. The same getter is called again in the next
            // statement to build the request.
            UserCache.getCachedUser().getMemberSid();
            addSubscrebe(
                    addressModel.getDeliveryAddresses(UserCache.getCachedUser().getMemberSid())
                            .compose(LifecycleTransformer.bindToLifecycle(mRootView, false))
                            .flatMap(new Func1<List<DeliveryAddressEntity>, rx.Observable<ApiResult<OrderInitAgainEntity>>>() {
                                @Override
                                public rx.Observable<ApiResult<OrderInitAgainEntity>> call(List<DeliveryAddressEntity> addressList) {
                                    // Picks the first address with status "1", falling back to the
                                    // first entry. An empty list leaves selectedAddress as it was
                                    // and does not update the view's address.
                                    if (addressList.size() > 0) {
                                        for (DeliveryAddressEntity address : addressList) {
                                            if (TextUtils.equals(address.getStatus(), "1")) {
                                                selectedAddress = address;
                                                break;
                                            }
                                        }
                                        //没有默认那么默认取第一个
                                        if (selectedAddress == null) {
                                            selectedAddress = addressList.get(0);
                                        }
                                        mRootView.setDeliveryAddress(selectedAddress);
                                    }
                                    // Rebuilds products and sets firstRequest to 1 each time, so a
                                    // reload starts from a fresh product list.
                                    fillInitParam(cartItems);
                                    if (selectedAddress != null) {
                                        // The sid string is parsed with Long.valueOf, which throws
                                        // NumberFormatException if it is not numeric.
                                        initParam.setAddressId(Long.valueOf(selectedAddress.getSid()));
                                    }
                                    // The nested init request is subscribed on the IO scheduler
                                    // and observed on the main thread. Its result replaces the
                                    // address emission in the outer stream.
                                    return mModel.initOrder(initParam).subscribeOn(Schedulers.io()).subscribeOn(RxSchedulers.mainThread()).observeOn(RxSchedulers.mainThread());
                                }
                            })
                            .compose(LifecycleTransformer.applySchedulers(mRootView))
                            .subscribe(new NetworkSubscriber<OrderInitAgainEntity>(errorHandler) {
                                @Override
                                public void onNext(OrderInitAgainEntity o) {
                                    handleOrderInit(o);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mRootView.showError("订单生成错误，请尝试重新下单");
                                    super.onError(e);
                                }

                                public void handleOrderInit(OrderInitAgainEntity o) {
                                    bindOrderInit(o, cartItems);
                                }
                            })
            );
        }
    }

    /**
     * For each product key in the activity map, it preselects one activity, prepends a "do not
     * join" entry, attaches the list to the matching cart item and copies the selected campaign
     * sid into the request product. It then stores point totals, brand coupons and freight and
     * pushes them to the view.
     */
    private void bindOrderInit(OrderInitAgainEntity o, List<CartItemEntity> list) {
        orderInitEntity = o;
        Map<String, List<OrderActivityEntity>> orderActivity = o.getActivitys();
        for (Map.Entry<String, List<OrderActivityEntity>> entry : orderActivity.entrySet()) {
            String itemId = entry.getKey();
            List<OrderActivityEntity> activities = entry.getValue();
            if (activities.size() > 0) {
                String maxFlag = activities.get(0).getMaxFlag();
                Log.e("goodmsg_test", maxFlag + "maxflag======");
                // maxFlag is read as a 1-based position. For example, "2" selects
                // activities.get(1), while "0" or a negative value selects the first entry. A
                // non-numeric value makes parseInt throw.
                if (Integer.parseInt(maxFlag) > 0) {
                    activities.get(Integer.parseInt(maxFlag) - 1).setSelected(true);
                } else {
                    OrderActivityEntity orderActivityEntity = activities.get(0);
                    orderActivityEntity.setSelected(true);
                    Log.e("goodmsg_test2", maxFlag + "-" + orderActivityEntity.getMaxFlag() + "-" + activities.get(0).getGoodMsg() + "-");
                }
                //添加不参加活动选项
                OrderActivityEntity donotJoin = new OrderActivityEntity();
                donotJoin.setSid(-1);
                donotJoin.setGoodMsg(ResourceUtils.getString(R.string.donot_join));
                activities.add(0, donotJoin);
            }
            // A probe entity carrying only the sid is looked up with indexOf, so matching depends
            // on CartItemEntity's equals.
            CartItemEntity target = new CartItemEntity();
            target.setSid(itemId);
            int index = list.indexOf(target);
            if (index != -1) {
                CartItemEntity cartItem = list.get(index);
                for (OrderActivityEntity orderActivityEntity : activities) {
                    orderActivityEntity.setProductSid(itemId);
                    orderActivityEntity.setWheelName(orderActivityEntity.getGoodMsg());
                }
                cartItem.setDiscountList(activities);
            }
            // The request product is matched the same way by proDetailSid, and it takes the
            // campaign sid of the first selected activity.
            ConfirmOrderProductParam confirmOrderProductParam = new ConfirmOrderProductParam();
            confirmOrderProductParam.setProDetailSid(Long.valueOf(itemId));
            List<ConfirmOrderProductParam> products = initParam.getProducts();
            int i = products.indexOf(confirmOrderProductParam);
            if (i != -1) {
                ConfirmOrderProductParam product = products.get(i);
                for (OrderActivityEntity orderActivityEntity : activities) {
                    if (orderActivityEntity.isSelected()) {
                        product.setActivitySid(String.valueOf(orderActivityEntity.getCampaignSid()));
                        break;
                    }
                }
            }
        }
        // Second pass that attaches each activity list to every cart item whose sid is a key in
        // the map.
        for (CartItemEntity cartItemEntity : list) {
            String proDetailSid = cartItemEntity.getSid();
            List<OrderActivityEntity> activityEntities = orderActivity.get(proDetailSid);
            if (activityEntities != null) {
                cartItemEntity.setDiscountList(activityEntities);
            }
        }
        // Point totals from the response are kept in initParam so later clones carry them.
        initParam.setPointArrival((long) o.getPointActivity().getTotalReducePoint());
        initParam.setPointMoney(o.getPointActivity().getTotalReduceMoney());
        mRootView.showAddress(selectedAddress);
        // Also records every maxFlag brand coupon in brandCouponSns as the preselected one.
        List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> brandcouponsBeanList = collectBrandCoupons(o);
        mRootView.onBrandCouponsLoaded(brandcouponsBeanList);
        // Price flags are passed on only when a message exists. Otherwise the view gets a null map
        // and an empty message.
        if (o.showPriseFlag != null&&o.showPriseFlag.showMsg!=null) {
            Map<String, String> showPriceFlag = o.showPriseFlag.showFlag;
            String message = o.showPriseFlag.showMsg;
            (  (OrderContract.OrderContractView) mRootView).showOrder(o.getSendCost(), showPriceFlag, message);
        } else {
              (  (OrderContract.OrderContractView) mRootView).showOrder(o.getSendCost(), null, "");
        }
        mRootView.showOrderInit(o);
    }

    @NonNull
    private List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> collectBrandCoupons(OrderInitAgainEntity o) {
        List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> beans = new ArrayList<>();
        if (o.getSortProduct() != null && o.getSortProduct().size() > 0) {
            for (OrderInitAgainEntity.SortProductBean sortProductBean : o.getSortProduct()) {
                if (sortProductBean.getBrandcoupons() != null && sortProductBean.getBrandcoupons().size() > 0) {
                    for (OrderInitAgainEntity.SortProductBean.BrandcouponsBean brandcouponsBean : sortProductBean.getBrandcoupons()) {
                        if (brandcouponsBean.getMaxFlag()) {
                            brandCouponSns.put(brandcouponsBean.getBrandId(), brandcouponsBean.getSn());
                            brandcouponsBean.setCouponSeltccted(true);
                        }
                    }
                    beans.addAll(sortProductBean.getBrandcoupons());
                }
            }
        }
        return beans;
    }

    private void fillBrandCouponSns(ConfirmOrderInitParam param) {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // key set.
        Iterator<String> it = brandCouponSns.keySet().iterator();
        ArrayList<String> sns = new ArrayList<>();
        while (it.hasNext()) {
            String key = it.next();
            // Null or empty keys are skipped but left in the map. For example, {A:"x", B:"-1"}
            // yields sns ["x"] and removes B.
            if (key != null && !key.isEmpty()) {
                if (brandCouponSns.get(key).equals("-1")) {
                    it.remove();
                    continue;
                }
                sns.add(brandCouponSns.get(key));
            }
        }
        param.setBrandCouponSn(sns);
    }

    private void fillInitParam(List<CartItemEntity> list) {
        // The first item decides the express type and, when that type is "0", the shop. An empty
        // list throws IndexOutOfBoundsException.
        CartItemEntity first = list.get(0);
        String expressType = first.getExpressType();
        DebugLog.log(TAG, "expressType:" + expressType);
        initParam.setFirstRequest(1);
        initParam.setExpressType(Integer.valueOf(expressType));
        initParam.setMemberSid(Long.valueOf(UserCache.getCachedUser().getMemberSid()));
        if (TextUtils.equals(expressType, "0")) {
            initParam.setShopSid(first.getShopSid());
        }
        List<ConfirmOrderProductParam> products = new ArrayList<>();
        // Each cart item becomes one request product. Numeric string fields are parsed with
        // Long.valueOf, which throws on non-numeric text.
        for (CartItemEntity cartItemEntity : list) {
            ConfirmOrderProductParam productEntiy = new ConfirmOrderProductParam();
            productEntiy.setProDetailSid(Long.valueOf(cartItemEntity.getProDetailSid()));
            productEntiy.setProSku(cartItemEntity.getProSku());
            productEntiy.setSupplySid(Long.valueOf(cartItemEntity.getSupplySid()));
            productEntiy.setShopSid(Long.valueOf(cartItemEntity.getShopSid()));
            productEntiy.setErpBrandSid(cartItemEntity.getErpBrandSid());
            productEntiy.setCategorySid(cartItemEntity.getErpCategorySid());
            productEntiy.setNum(cartItemEntity.getQty());
            productEntiy.setChannelMark(cartItemEntity.getChannelMark());
            productEntiy.setProductSid(Long.valueOf(cartItemEntity.getProductSid()));
            products.add(productEntiy);
        }
        initParam.setProducts(products);
    }

    /**
     * Refreshes the order for a single changed option with no activity list.
     */
    public void changeOrderOption(Object object) {
        refreshOrder(object, null);
    }

    public void refreshOrder(Object object, List<OrderActivityEntity> list) {
        // firstRequest is set to 0 on initParam before cloning, so both the request and the stored
        // state carry it.
        initParam.setFirstRequest(0);
        ConfirmOrderInitParam param = (ConfirmOrderInitParam) initParam.clone();
        if (object != null) {
            // An address with an empty sid clears the address on the request.
            if (object instanceof DeliveryAddressEntity) {
                String addressId = ((DeliveryAddressEntity) object).getSid();
                if (!TextUtils.isEmpty(addressId)) {
                    param.setAddressId(Long.valueOf(addressId));
                } else {
                    param.setAddressId(null);
                }
            } else if (object instanceof CouponEntity) {
                // A coupon with sid 0 clears coupon sid, sn and amount together.
                if (((CouponEntity) object).getSid() != 0) {
                    param.setCouponSid(Long.valueOf(((CouponEntity) object).getSid()));
                    param.setTicketSn(((CouponEntity) object).getSn());
                    param.setTicketSnMoney(((CouponEntity) object).getValue());
                } else {
                    param.setCouponSid(null);
                    param.setTicketSn(null);
                    param.setTicketSnMoney(null);
                }
            } else if (object instanceof PointActivityEntity) {
                PointActivityEntity pointActivity = (PointActivityEntity) object;
                // A points option with id 0 sends pointSid 0. Any other option sends its own sid.
                if (pointActivity.getId() == 0) {
                    param.setPointSid(0);
                } else {
                    param.setPointSid(pointActivity.getSid());
                }
            } else if (object instanceof OrderActivityEntity) {
                OrderActivityEntity activityEntity = (OrderActivityEntity) object;
                String selectedProductSid = activityEntity.getProductSid();
                // The activity choice is written to both initParam and the clone, so it persists
                // even when the response does not replace initParam. A sid of -1 ("do not join")
                // clears the product's activity sid.
                for (ConfirmOrderProductParam product : initParam.getProducts()) {
                    if (TextUtils.equals(String.valueOf(product.getProDetailSid()), selectedProductSid)) {
                        if (activityEntity.getSid() == -1) {
                            product.setActivitySid(null);
                        } else
                            product.setActivitySid(String.valueOf(activityEntity.getCampaignSid()));
                    }
                }
                for (ConfirmOrderProductParam product : param.getProducts()) {
                    if (TextUtils.equals(String.valueOf(product.getProDetailSid()), selectedProductSid)) {
                        if (activityEntity.getSid() == -1) {
                            product.setActivitySid(null);
                        } else
                            product.setActivitySid(String.valueOf(activityEntity.getCampaignSid()));
                    }
                }
            } else if (object instanceof OrderInitAgainEntity.SortProductBean.BrandcouponsBean) {
                String sn = ((OrderInitAgainEntity.SortProductBean.BrandcouponsBean) object).getSn();
                String key = ((OrderInitAgainEntity.SortProductBean.BrandcouponsBean) object).getBrandId();
                // The map is updated and initParam's sn list rebuilt before param is rebuilt
                // below, which also drops a "-1" entry for this brand.
                brandCouponSns.put(key, sn);
                fillBrandCouponSns(initParam);
            }
            // Runs for every non-null option. With a null option, the clone keeps whatever sn list
            // initParam already had.
            fillBrandCouponSns(param);
        }
        // The loading flag passed here is false and is set back to true once the refresh answers
        // or fails.
        mRootView.setSubmitEnabled(false);
        mModel.confirmOrderAgain(param).compose(LifecycleTransformer.applySchedulers(mRootView))
                .subscribe(new NetworkSubscriber<OrderInitAgainEntity>(errorHandler) {
                    @Override
                    public void onNext(OrderInitAgainEntity o) {
                        mRootView.setSubmitEnabled(true);
                        handleRefresh(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.setSubmitEnabled(true);
                        super.onError(e);
                    }

                    public void handleRefresh(OrderInitAgainEntity o) {
                        // An empty cart posts a cart event and shows an error, and an alert
                        // message is only toasted. In both cases initParam is not replaced.
                        if (o != null && o.isCartEmpty()) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CartItemsHolder());
                            mRootView.showError("商品已经超时，请重新加入购物车");
                        } else if (!TextUtils.isEmpty(o.getAlertMessage())) {
                            ToastUtils.showToast(o.getAlertMessage());
                        } else {
                            List<OrderInitAgainEntity.SortProductBean.BrandcouponsBean> beanList = collectBrandCoupons(o);
                            mRootView.updateBrandCoupons(beanList, true);
                            // The price flag goes to priseListener, which must have been set
                            // through setPriseListener before a response carries a flag.
                            if (o.showPriseFlag != null && o.showPriseFlag.showFlag != null) {
                                String message = o.showPriseFlag.showFlag != null ? o.showPriseFlag.showMsg : "";
                                priseListener.showPriseFlag(o.showPriseFlag.showFlag, message);
                            }
                            mRootView.showOrderInit(o);
                            mRootView.setSubmitEnabled(true);
                            mRootView.showFreight(o);
                            Log.e("PointActivity", "result---" + new com.google.gson.Gson().toJson(o));
                            // Point totals go into param, which then replaces initParam.
                            param.setPointArrival((long) o.getPointActivity().getTotalReducePoint());
                            param.setPointMoney(o.getPointActivity().getTotalReduceMoney());
                            // Only this branch adopts the clone, with the point totals just
                            // written into it, as the new initParam.
                            initParam = param;
                        }
                    }
                });

    }

    public void clearSelectedAddress() {
        selectedAddress = null;
    }

    /**
     * The invoice setters write straight into initParam for the next refresh or submit clone.
     * Fields a setter does not touch keep their earlier values, such as a taxpayer id from a
     * previous call.
     */
    public void setDetailInvoiceWithTaxpayer(String invoiceType, String invoiceTitle, String invoiceTaxpayerId) {
        initParam.setInvoiceDesc("明细");
        initParam.setInvoiceType(invoiceType);
        initParam.setInvoiceName(invoiceTitle);
        initParam.setInvoiceTaxpayerId(invoiceTaxpayerId);
    }

    /**
     * Sets the category-style description along with type, title, phone and email.
     */
    public void setCategoryInvoice(String invoiceType, String invoiceTitle, String invoicePhone, String invoiceEmailAddress) {
        initParam.setInvoiceDesc("类别");
        initParam.setInvoiceType(invoiceType);
        initParam.setInvoiceName(invoiceTitle);
        initParam.setInvoicePhone(invoicePhone);
        initParam.setInvoiceEmail(invoiceEmailAddress);
    }

    /**
     * Same as setCategoryInvoice, and also sets the taxpayer id.
     */
    public void setCategoryInvoiceWithTaxpayer(String invoiceType, String invoiceTitle, String invoicePhone, String invoiceEmailAddress, String invoiceTaxpayerId) {
        initParam.setInvoiceDesc("类别");
        initParam.setInvoiceType(invoiceType);
        initParam.setInvoiceName(invoiceTitle);
        initParam.setInvoicePhone(invoicePhone);
        initParam.setInvoiceEmail(invoiceEmailAddress);
        initParam.setInvoiceTaxpayerId(invoiceTaxpayerId);
    }

    /**
     * Sets only the detail-style description, type and title.
     */
    public void setDetailInvoice(String invoiceType, String invoiceTitle) {
        initParam.setInvoiceDesc("明细");
        initParam.setInvoiceType(invoiceType);
        initParam.setInvoiceName(invoiceTitle);
    }

    public void setPriseListener(PriseListener listener)
    {
        this.priseListener = listener;
    }

    private PriseListener priseListener;

    /**
     * Callback for price-flag results. showPriseFlag is called from the refresh path, and showHint
     * is not called in this class.
     */
    public interface PriseListener
    {
        void showPriseFlag(Map<String,String> showPriseFlag,String showMsg);
        void showHint(String hint);

    }
}
