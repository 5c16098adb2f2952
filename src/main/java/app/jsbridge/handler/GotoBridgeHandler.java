/*
 * Turns a JSON message from the web page into a native navigation. process reads "targetFlag" to
 * pick a destination and uses the "targetId" object as that destination's parameters. It then
 * opens a screen, the app market, the cart, or an order confirmation. When "targetId" is missing,
 * the user sees a toast and nothing else happens; any parsing or parameter exception is caught and
 * printed. process always returns null, so the page never gets a result back. CONFIRM_ORDER is
 * asynchronous: it fetches the cart and opens confirmation later, from the network callback.
 */
package app.jsbridge.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.Constants;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartFragment;
import com.beltatro.android_m.vp.search.CategoryActivity;
import com.beltatro.android_m.vp.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import subscriber.NetworkSubscriber;
import app.holder.CartItemsHolder;
import app.injection.presenter.MemberModel;
import util.LifecycleTransformer;

/**
 * 客户端跳转
 */
public class GotoBridgeHandler extends JsBridgeHandler {
    /**
     * Each value must match the page's "targetFlag" exactly; a flag that matches no case falls out
     * of the switch and does nothing.
     */
    private static final String STORE = "gotoStore";
    private static final String CATEGORY = "gotoCategory";
    private static final String BRAND_FLAG = "gotoBrandFlag";
    private static final String CATEGORY_FLAG = "gotoCategoryFlag";
    private static final String COUPON = "gotoCoupon";
    private static final String PAY_FLAG = "gotoPayFlag";
    private static final String CHECK_IN = "goCheckin";
    private static final String APPLY_FOR_REFUND = "gotoApplyForRefund";
    private static final String SUBMIT_LOGISTICS_INFO = "gotoSubmitLogisticsInfo";
    private static final String REFUND_DETAIL = "gotoRefundDetail";
    private static final String MAPS = "gotomaps";
    private static final String LOGIN_FLAG = "gotoLoginFlag";
    private static final String CART = "gotoCart";
    private static final String CONFIRM_ORDER = "gotoConfirmOrder";
    private static final String ONLINE_SERVICE = "gotoOnlineService";
    private static final String GOODS_LIST_BY_KEYWORD = "gotoGoodsListByKeyword";
    private static final String FIND = "gotoFind";
    /**
     * Written only by the APPLY_FOR_REFUND branch. Because it is a field, it keeps the last parsed
     * value between calls.
     */
    private int refundLimit;


    public GotoBridgeHandler(AppBaseActivity activity) {

        super(activity);
    }

    @Override
    public Object process(String data) {
        try {
            // Malformed data throws here; the catch at the end swallows it, so the page gets no
            // navigation and no message.
            JSONObject json = new JSONObject(data);
            // optString gives "" for a missing flag, so the switch below gets an empty string that
            // matches no case.
            String targetFlag = json.optString("targetFlag");
            JSONObject targetId = json.optJSONObject("targetId");
            // "targetId" must be a JSON object; if it is missing, or is a string or number, this
            // is null and the toast path is taken.
            if (null != targetId) {
                switch (targetFlag) {
                    case GOODS_LIST_BY_KEYWORD:
                        //按关键词进入搜索页
                        String keyword = targetId.optString("keyword");
                        // An empty or missing keyword opens nothing.
                        if (!TextUtils.isEmpty(keyword)) {
                            Intent intent = new Intent(activity, SearchActivity.class);
                            intent.putExtra("keyword", keyword);
                            activity.startActivity(intent);
                        }

                        break;
                    case STORE:
                        //跳转到应用市场
                        openMarket("com.beltatro.android_m", "");
                        break;
                    case CATEGORY:
                        String targetUrl = targetId.optString("targetUrl");
                        if (!TextUtils.isEmpty(targetUrl)) {
                            Intent intent = new Intent(activity, CategoryActivity.class);
                            intent.putExtra("url", targetUrl);
                            activity.startActivity(intent);
                        }
                        break;
                    //品牌
                    case BRAND_FLAG:
                        String brandId = targetId.optString("brandSid");
                        // A missing brandSid passes "" through to openBrand rather than stopping
                        // here.
                        ActivityStack.openBrand(activity, 1, brandId);
                        break;
                    //领券中心
                    case COUPON:
                        ActivityStack.openCoupon(activity);
                        break;
                    //一级菜单跳转
                    case CATEGORY_FLAG:
                        String categoryName = targetId.optString("categoryName");
                        Log.e("categoryName_test", categoryName);
                        // Unlike the keyword case, the search screen opens even when categoryName
                        // is empty; the name goes in under the extra key "categorySid".
                        Intent intent = new Intent(activity, SearchActivity.class);
                        intent.putExtra("categorySid", categoryName);
                        activity.startActivity(intent);
                        break;
                    //跳转到支付
                    case PAY_FLAG:
                        // getString throws when the key is absent, which skips the pay screen
                        // entirely through the catch below.
                        String orderNo = targetId.getString("orderNo");
                        String price = targetId.getString("price");
                        ActivityStack.openPay(activity, orderNo, price);
                        break;
                    //跳转到签到
                    case CHECK_IN:
                        ActivityStack.launchActivity(activity, SignActivity.class);
                        break;
                    //申请退款
                    case APPLY_FOR_REFUND:
                        String isShipments = targetId.optString("isShipments");//是否发货
                        String paymentType = targetId.optString("paymentTypeSid");//支付方式
                        String sendType = targetId.optString("sendType");//配送方式
                        String sourceSid = targetId.optString("sourceSid");//sourceSid实体店编号
                        String refundPrice = targetId.optString("refundPrice");//可退款金额
                        String detailNo = targetId.optString("orderNo");//订单号
                        String orderDetailNo = targetId.optString("detailNo");//子单号
                        String isReceive = targetId.optString("isReceive");//为1 表示已签收
                        String allowRefundNum = targetId.optString("allowRefundNum");//允许退款次数, 为空时按1次

                        // An empty count defaults to 1; otherwise the text is parsed, for example
                        // "3" gives 3. Text that is not a number throws NumberFormatException, and
                        // no refund screen opens.
                        if (allowRefundNum.equals("")) {
                            refundLimit = Integer.valueOf("1");
                        } else {
                            refundLimit = Integer.valueOf(targetId.optString("allowRefundNum"));
                        }

                        RefundDetailEntity applyForRefundEntity = new RefundDetailEntity();
                        applyForRefundEntity.setIsShipments(isShipments);
                        applyForRefundEntity.setPayType(paymentType);
                        applyForRefundEntity.setSendType(sendType);
                        applyForRefundEntity.setSourceSid(sourceSid);
                        applyForRefundEntity.setRefundLimit(refundLimit);
                        // True only for the exact string "1"; "0", "" or any other value gives
                        // false.
                        applyForRefundEntity.setAfterReceive(TextUtils.equals("1", isReceive));
                        // The JSON key "detailNo" is stored with setDetailNo, and "orderNo" is
                        // stored with setOrderDetailNo on the next line.
                        applyForRefundEntity.setDetailNo(orderDetailNo);
                        applyForRefundEntity.setOrderDetailNo(detailNo);
                        applyForRefundEntity.setRefundPrice(refundPrice);

                        // The same openRefund call serves all three refund flags; only the first
                        // int and the entity fields differ between them.
                        ActivityStack.openRefund(activity, 2, applyForRefundEntity);
                        break;
                    //提交物流信息
                    case SUBMIT_LOGISTICS_INFO:
                        String refundNo = targetId.optString("refundNo");
                        String sendType5 = targetId.optString("sendType");
                        RefundDetailEntity submitLogisticsInfoEntity = new RefundDetailEntity();
                        submitLogisticsInfoEntity.setRefundNo(refundNo);
                        submitLogisticsInfoEntity.setSendType(sendType5);
                        ActivityStack.openRefund(activity, 3, submitLogisticsInfoEntity);
                        break;
                    //退货单/退款单详情
                    case REFUND_DETAIL:
                        RefundDetailEntity groupListEntity = new RefundDetailEntity();
                        groupListEntity.setRefundNo(targetId.optString("refundNo"));
                        groupListEntity.setSendType(targetId.optString("sendType"));
                        ActivityStack.openRefund(activity, 4, groupListEntity);
                        break;
                    //地址导航
                    case MAPS:
                        String lat = targetId.getString("lat");
                        String lng = targetId.getString("lng");
                        String storeName = targetId.getString("storeName");
                        // Double.valueOf throws on text that is not a number, for example "abc",
                        // and the catch then skips the navigation.
                        ActivityStack.openAddressNavigation(activity, Double.valueOf(lat), Double.valueOf(lng), storeName);
                        break;
                    case LOGIN_FLAG:
                        ActivityStack.openSettings(activity, 0);
                        break;
                    case CART:
                        //购物车
                        if (UserCache.isLoggedIn()) { // 已登录直接打开购物车
                            // When the page omits "hideTitle", the title is hidden.
                            boolean hideTitle = targetId.optBoolean("hideTitle", true); // 是否隐藏title
                            String countType = targetId.optString("countType");
                            if (!TextUtils.isEmpty(countType)) {
                                trackCountType(countType); // 埋点
                            }

                            // Request code 1 identifies the cart result. The cast on the next line
                            // requires the host activity to be a WebViewActivity; it runs after
                            // the cart fragment has started.
                            activity.startForResult(ShoppingCartFragment.newInstanceWithCountType(hideTitle, countType), 1);
                            ((WebViewActivity) activity).getTitleHeaderBar().hideRightView();
                        } else { // 未登录跳转登陆页面
                            // A logged-out user is sent to the same screen that LOGIN_FLAG opens.
                            ActivityStack.openSettings(activity, 0);
                        }
                        break;
                    case CONFIRM_ORDER:
                        final String proDetailSidParam = targetId.optString("proDetailSid");
                        String num = targetId.optString("num");
                        final String expressTypeParam = targetId.optString("expressType");
                        final String shopSidParam = targetId.optString("shopSid");
                        final String productSidParam = targetId.optString("productSid");
                        final String supplySidParam = targetId.optString("supplySid");

                        // Created on the first CONFIRM_ORDER and reused by later calls on this
                        // handler.
                        if (cartRepository == null)
                            cartRepository = new MemberModel(
                                    AppLike.getAppComponent().provideApiService(),
                                    AppLike.getAppComponent().provideDataManager());
                        UserEntity user = UserCache.getCachedUser();

                        // The request is tied to the activity's lifecycle, and process returns
                        // before any result arrives.
                        cartRepository.getCartItems(user.getMemberSid(), user.getMobile())
                                .compose(LifecycleTransformer.bindToLifecycle(activity))
                                .subscribe(new NetworkSubscriber<List<CartItemsEntity>>(AppLike.getAppComponent().provideRequestErrorHub()) {

                                    @Override
                                    public void onNext(List<CartItemsEntity> response) {
                                        bindCartItems(response);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Failures go only to the base subscriber and its request
                                        // error hub; this branch shows no toast of its own.
                                        super.onError(e);
                                    }

                                    //加载商品
                                    public void bindCartItems(List<CartItemsEntity> response) {
                                        // Collects matching items from every shop group in the
                                        // cart, not only the first group.
                                        List<CartItemEntity> list = new ArrayList();
                                        for (int i = 0; i < response.size(); i++) {
                                            List<CartItemEntity> list2 = response.get(i).getCartItems();
                                            for (CartItemEntity cartItem : list2) {
                                                //记录父项位置
                                                cartItem.setParentPosition(i);
                                                String proDetailSid = cartItem.getProDetailSid();
                                                String shopSid = cartItem.getShopSid();
                                                String supplySid = cartItem.getSupplySid();
                                                String productSid = cartItem.getProductSid();
                                                String expressType = cartItem.getExpressType();
                                                // This is a substring test, not equality: with a
                                                // supplySid parameter of "1234", an item whose
                                                // supplySid is "23" matches.
                                                boolean b = supplySidParam.contains(supplySid);
                                                if (TextUtils.equals(proDetailSid, proDetailSidParam)
                                                        && b
                                                        && TextUtils.equals(productSid, productSidParam)
                                                        && TextUtils.equals(expressType, expressTypeParam)) {
                                                    // For expressType "0", the shop must also match.
                                                    // Example: with the parameter shopSid "S1", an item
                                                    // from "S2" is dropped. Any other express type
                                                    // ignores the shop.
                                                    if (TextUtils.equals(expressType, "0")) {
                                                        if (TextUtils.equals(shopSid, shopSidParam)) {
                                                            list.add(cartItem);
                                                        }
                                                    } else {
                                                        list.add(cartItem);
                                                    }
                                                }
                                            }
                                        }
                                        // When nothing matches, the user sees only a toast and is
                                        // not taken to confirmation.
                                        if (list.size() == 0) {
                                            ToastUtils.showToast(ResourceUtils.getString(R.string.noneofselected));
                                        } else {
                                            // An empty CartItemsHolder is posted on the default
                                            // bus before the confirm screen opens.
                                            EventBus.getDefault().post(new CartItemsHolder());
                                            //跳转下单去支付
                                            CartToConfirmEntity model = new CartToConfirmEntity();
                                            // Shop name, shop sid and express type come only from
                                            // the group of the first matched item, even when
                                            // matches span several groups.
                                            CartItemsEntity cartItemsModel = response.get(list.get(0).getParentPosition());
                                            model.setList(list);
                                            model.setShopName(cartItemsModel.getShopName());
                                            model.setShopSid(cartItemsModel.getShopSid());
                                            model.setExpressType(cartItemsModel.getExpressType());
                                            ActivityStack.openConfirmOrder(activity, model);
                                        }
                                    }
                                });


                        break;
                    case ONLINE_SERVICE:
                        // getString throws when "kid" is absent; only an empty value reaches the
                        // fallback id below.
                        String kid = targetId.getString("kid");
                        if (TextUtils.isEmpty(kid)) {
                            kid = "YOUR_SERVICE_ID";
                        }
                        ActivityStack.openCustomerService(activity, kid, "帮助中心");
                        break;
                    case FIND:
                        ActivityStack.openTalent(activity);
                        break;
                }
            } else {
                ToastUtils.showToast(ResourceUtils.getString(R.string.lack_param));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends one tracking event for a cart opened from a page tagged with countType. The three
     * fixed keys map to the men's, women's and children's home pages. Any other key is looked up
     * with Constants.getStoreName and is tracked as a store page only if that lookup returns a
     * non-empty name; unknown keys send nothing.
     */
    private void trackCountType(String countType) {
        switch (countType) {
            case "index":
                TrackerUtils.trackEvent("男士首页", "选择按钮门店支付", "店内支付");
                break;
            case "index_wm":
                TrackerUtils.trackEvent("女士首页", "选择按钮门店支付", "店内支付");
                break;
            case "index_kid":
                TrackerUtils.trackEvent("儿童首页", "选择按钮门店支付", "店内支付");
                break;
            default:
                if (!TextUtils.isEmpty(Constants.getStoreName(countType))) {
                    TrackerUtils.trackEvent(Constants.getStoreName(countType) + "门店页", "选择按钮门店支付", "店内支付");
                }
                break;
        }
    }

    /**
     * 打开应用市场
     */
    private void openMarket(String applicationId, String marketPkg) {
        try {
            // An empty application id makes the call do nothing.
            if (!TextUtils.isEmpty(applicationId)) {
                Uri uri = Uri.parse("market://details?id=" + applicationId);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    goToMarket.setPackage(marketPkg);
                }
                // The market is started in its own task. If no app handles the link, the
                // ActivityNotFoundException is caught and only printed.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(goToMarket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private and null until the first CONFIRM_ORDER call.
     */
    MemberModel cartRepository;
}
