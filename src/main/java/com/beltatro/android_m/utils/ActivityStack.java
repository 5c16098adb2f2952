/*
 * Keeps a process-wide static stack of live activities and gathers the app's screen-launching
 * helpers. Activities join the stack through pushActivity and leave it through removeActivity or
 * the finish methods. The finish, remove and count methods use the stack without a null check, so
 * pushActivity must have run once before they are called; getTopActivity and backToMain allow for
 * a missing stack. Launch helpers lead into launchActivity, launchActivityForResult or
 * openWebPage, and each screen writes its extras through an IntentConfigurer callback. The
 * singleton object holds no state of its own; all shared state is the static stack.
 */
package com.beltatro.android_m.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.baoyz.pg.PG;
import com.m7.imkfsdk.KfStartHelper;
import com.beltatro.android_m.R;
import com.beltatro.android_m.SampleFragmentActivity;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.TinkerNewActivityLifeCycle;
import com.beltatro.android_m.core.TinkerNewAddActivity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.RefundDetailEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.vp.brand.BrandActivity;
import com.beltatro.android_m.vp.coupon.CouponActivity;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.vp.main.MainActivity;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.main.home.ScanActivity;
import com.beltatro.android_m.vp.main.owner.MyQRCodeActivity;
import com.beltatro.android_m.vp.main.owner.collectattention.CollectAndAttentionActivity;
import com.beltatro.android_m.vp.main.store.AddressNavigationSampleActivity;
import com.beltatro.android_m.vp.main.talent.activity.PublishTalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentViewPagerActivity;
import com.beltatro.android_m.vp.msg.PrivateMsgActivity;
import com.beltatro.android_m.vp.order.ConfirmOrderActivity;
import com.beltatro.android_m.vp.pay.PayActivity;
import com.beltatro.android_m.vp.refund.RefundActivity;
import com.beltatro.android_m.vp.setting.SettingActivity;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressActivity;
import com.beltatro.android_m.vp.setting.feedback.FeedBackActivity;

import app.di.ApiConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class ActivityStack {
    public static final int DEFAULT_CODE = 33;
    /**
     * Request code passed by openPrivateMsg; a caller's onActivityResult compares against this
     * value to spot the private message screen's result.
     */
    public static int PRIVATE_MSG_REQUEST_CODE = 8;
    /**
     * Extra key shared by openPublishTalent, openTalentViewPager and openRefund for their main
     * payload.
     */
    public static String PARCELABLE_KEY = "parcelable";
    /**
     * Created lazily by pushActivity; the newest activity is the last element.
     */
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;
    private ActivityStack() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 将activity压入栈
     *
     * @param activity Activity 类
     */
    public void pushActivity(Activity activity) {
        // Lazy creation here is what makes the other stack methods usable, since most of them
        // assume the stack exists.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        // lastElement is the most recently pushed activity, because pushActivity appends at the
        // end.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 结束当前Activity（栈中最后一个压入的）
     */
    public void finishTopActivity() {
        // Assumes a non-empty stack; on an empty stack lastElement throws NoSuchElementException.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing before finishing keeps the stack from holding an activity that is already
            // closing; remove drops only the first matching entry.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 从栈中移除Activity, without finishing it (one the system destroys to recreate it)
     */
    public static void removeActivity(Activity activity) {
        // Unlike finishActivity, this leaves the activity running and only stops tracking it.
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivityOfClass(Class<?> cla) {
        // Matches the exact runtime class, so subclasses of cla are not matched.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cla)) {
                finishActivity(activity);
                // The break also matters because finishActivity removes from the stack being
                // iterated, and continuing the for-each loop after that would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivities() {
        // Indexed iteration with the size cached up front; nothing is removed inside the loop, so
        // the indices stay valid until clear runs after it.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }

        }
        // Empties the stack in one step after every activity has been told to finish.
        activityStack.clear();
    }

    /**
     * 获取Activity栈中元素个数
     *
     * @return cnt
     */
    public static int getActivityCount() {
        return activityStack.size();
    }


    /**
     * 回到MainActivity: finishes every activity above it and keeps MainActivity on the stack.
     */
    public static void backToMain() {
        if (activityStack == null) {
            return;
        }
        // Walks from the top down so that remove(i) only shifts entries already visited; for
        // example [Main, A, B] removes B at i=2, then A at i=1, and keeps Main at i=0.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            // Null entries and every MainActivity instance stay on the stack.
            if (null != activity && !(activity instanceof MainActivity)) {
                activity.finish();
                activityStack.remove(i);
            }
        }
    }

    /**
     * 关闭所有activity,除了MainActivity
     */
    public static void finishAllActivitiesExceptMain() {
        backToMain();
    }

    /**
     * 遍历所有Activity并finish,退出应用程序
     */
    @SuppressWarnings("deprecation")
    public void restartApp(Context context) {
        try {
            // Finishes and clears all tracked activities, asks ActivityManager.restartPackage
            // about this package, then ends the process with System.exit(0); any exception on the
            // way is swallowed.
            finishAllActivities();
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {

        }
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Activity activity, String url) {
        // Uses the R.string.empty resource as the title.
        openWebPage(activity, url, ResourceUtils.getString(R.string.empty));
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A negative request code such as -1 makes startActivityForResult act like startActivity,
        // so no result comes back to the caller.
        activity.startActivityForResult(intent, -1);
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Activity activity, String url, String title, String key) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("key", key);
        // Same as the three-argument form plus a "key" extra, which openOrderDetails uses.
        activity.startActivityForResult(intent, -1);
    }

    public static void openWebPage(Activity activity, String url, String title, boolean canRefresh) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Adds a boolean "canRefresh" extra for WebViewActivity to read.
        intent.putExtra("canRefresh", canRefresh);
        activity.startActivityForResult(intent, -1);
    }

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity saved its state,
        // at the cost of the add possibly being lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public static void launchActivity(Context context, Class cls) {
        launchActivity(context, cls, null);
    }

    /**
     * Packs the lifecycle object as a Parcelable under "NewActivity" and starts
     * TinkerNewAddActivity with it.
     */
    public static void startTinkerNewActivity(Context context, TinkerNewActivityLifeCycle object){
        Intent intent=new Intent(context, TinkerNewAddActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable("NewActivity",object);
        intent.putExtras(bundle);
        // Starting an activity from the Application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if(context instanceof Application){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * Every plain launch helper ends up here; the configurer runs after the default flags are set,
     * so it can add to them or change them before the start.
     */
    public static void launchActivity(Context context, Class cls, IntentConfigurer configurer) {
        Intent intent;
        if (context == null) {
            // 没有传入上下文时使用应用上下文，需要新任务栈
            context = AppLike.getContext();
            intent = new Intent(context, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, cls);
        }
        if (configurer != null) {
            configurer.configure(intent);
        }
        context.startActivity(intent);
    }

    public static void launchActivityForResult(Activity activity, Class cls, int requestCode) {
        launchActivityForResult(activity, cls, requestCode, null);
    }

    /**
     * 方便跳转Activity
     */
    public static void launchActivityForResult(Activity activity, Class cls, int requestCode, IntentConfigurer configurer) {
        // Needs a real Activity, because only an Activity can receive onActivityResult.
        Intent intent = new Intent(activity, cls);
        if (configurer != null) {
            configurer.configure(intent);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSampleFragment(Context context) {
        launchActivity(context, SampleFragmentActivity.class);
    }

    /**
     * 打开我的二维码
     *
     * @param context 上下文对象
     */
    public static void openMyQRCode(Context context) {
        launchActivity(context, MyQRCodeActivity.class);
    }

    /**
     * 打开登录、注册、忘记密码页面
     *
     * @param type    页面类型
     */
    public static void openLRD(Activity context, final int type) {
        // Chains to the from-taking overload, which always uses request code 1.
        openLRD(context, type, "");
    }


    /**
     * 打开登录、注册、忘记密码页面
     *
     * @param type    页面类型
     */
    public static void openLRD(Activity context, final int type, int requestCode) {
        openLRD(context, type, "", requestCode);
    }


    /**
     * 打开登录、注册、忘记密码页面
     *
     * @param type    页面类型
     * @param from    从哪跳转过来
     */
    public static void openLRD(Activity context, final int type, String from) {
        // Request code 1 is fixed here; callers needing another code use the overload that takes
        // requestCode.
        launchActivityForResult(context, LRDActivity.class, 1, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra("", type);
                intent.putExtra("from", from);
            }
        });
    }


    /**
     * 打开登录、注册、忘记密码页面
     *
     * @param type    页面类型
     * @param from    从哪跳转过来
     */
    public static void openLRD(Activity context, final int type, String from, int requestCode) {
        launchActivityForResult(context, LRDActivity.class, requestCode, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra("", type);
                intent.putExtra("from", from);
            }
        });
    }

    /**
     * 打开扫码页面
     */
    public static void openScan(Context context) {
        ActivityStack.launchActivity(context, ScanActivity.class);
    }

    /**
     * 打开设置页面
     */
    public static void openSettings(Context context, final int openType) {
        ActivityStack.launchActivity(context, SettingActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra("open_type", openType);
            }
        });
    }

    public static void openConfirmOrder(Context context, final CartToConfirmEntity cart) {
        ActivityStack.launchActivity(context, ConfirmOrderActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                // The cart entity is converted with PG.convertParcelable so it can travel as an
                // intent extra under "cart".
                intent.putExtra("cart", PG.convertParcelable(cart));
            }
        });

    }

    public static void openUnpaidOrders(Activity activity) {
        openWebPage(activity, ApiConstants.UNPAY_ORDER_URL, ResourceUtils.getString(R.string.unpay));
    }

    public static void openRefundOrders(Activity activity) {
        openWebPage(activity, ApiConstants.REFUND_ORDER_URL, ResourceUtils.getString(R.string.refund_order));
    }

    public static void openOrderDetails(Activity activity, String orderNo, String key) {
        // ORDER_DETAIL_URL is a format template that takes the order number; the key is passed on
        // as the web page's "key" extra.
        openWebPage(activity, String.format(ApiConstants.ORDER_DETAIL_URL, orderNo), ResourceUtils.getString(R.string.order_details), key);
    }

    public static void openUngetOrders(Activity activity) {
        openWebPage(activity, ApiConstants.UNGET_ORDER_URL, ResourceUtils.getString(R.string.ungetorder));
    }

    public static void openDistributeOrders(Activity activity) {
        openWebPage(activity, ApiConstants.DISTRIBUTE_ORDER_URL, ResourceUtils.getString(R.string.distribute));
    }

    public static void showAllOrders(final AppBaseActivity activity) {
        // The loading indicator is shown now and hidden in the delayed callback, just before the
        // web page opens.
        activity.showLoading();
        // 延迟一秒后打开全部订单
        rx.Observable.just("").delay(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                activity.hideLoading();
                openWebPage(activity, ApiConstants.ALL_ORDER_URL, ResourceUtils.getString(R.string.allorder));
            }
        });
    }

    public static void openGoodsDetail(Activity activity, String styleId, String skuId, String itemid, String shopcode) {
        // A null shopcode is replaced by an empty string because String.format would otherwise
        // write the text "null" into the URL.
        openWebPage(activity, String.format(ApiConstants.GOODS_DETAIL_URL, styleId, skuId, itemid, null == shopcode ? "" : shopcode), ResourceUtils.getString(R.string.good_detail));
        Log.e("detailurl", ApiConstants.GOODS_DETAIL_URL);
    }

    public static void openGoodsDetail(Activity activity, String url) {
        openWebPage(activity, url, ResourceUtils.getString(R.string.good_detail));
    }


    public static void openPublishTalent(Context context, final int type) {
        launchActivity(context, PublishTalentActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra("type", type);
            }
        });
    }


    public static void openPublishTalent(Context context, final int type, final PicAndLabelEntity picAndLabel) {
        launchActivity(context, PublishTalentActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                // The entity is converted to a Parcelable and stored under PARCELABLE_KEY, with
                // the type in a separate extra.
                Parcelable parcelable = PG.convertParcelable(picAndLabel);
                intent.putExtra(PARCELABLE_KEY, parcelable);
                intent.putExtra("type", type);
            }
        });
    }

    public static void openTalentViewPager(Context context, final int currentItem, final List<String> imageUrls) {
        launchActivity(context, TalentViewPagerActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                // The cast requires the caller to pass an actual ArrayList; any other List
                // implementation throws ClassCastException here.
                intent.putStringArrayListExtra(PARCELABLE_KEY, (ArrayList<String>) imageUrls);
                intent.putExtra("current_item", currentItem);
            }
        });
    }


    public static void openCollectAndAttention(Context context, final int recordType) {
        launchActivity(context, CollectAndAttentionActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                //收藏和关注
                intent.putExtra("record_type", recordType);
            }
        });
    }

    public static void openTalentShare(Context context, final String guideId) {
        launchActivity(context, TalentShareActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                // The member sid is read from UserCache when the intent is configured, so a cached
                // user must exist at that moment.
                intent.putExtra("memberSid", UserCache.getCachedUser().getMemberSid());
                intent.putExtra("guideId", guideId);
            }
        });
    }

    /**
     *@description 跳转到收货地址
     */
    public static void openDeliveryAddress(Context context){
        launchActivity(context, DeliveryAddressActivity.class);
    }


    /**
     *@description 打开才华
     */
    public static void openTalent(Context context){
        launchActivity(context, TalentActivity.class);
    }

    public static void openFeedBack(Context context) {
        launchActivity(context, FeedBackActivity.class);
    }

    public static void openBrand(final Context context, final int openType, final String brandInfo) {
        // An empty or null brandInfo shows a toast and opens nothing.
        if (TextUtils.isEmpty(brandInfo)) {
            ToastUtils.showToastRes(R.string.brand_can_not_be_null);
        } else {
            launchActivity(context, BrandActivity.class, new IntentConfigurer() {
                @Override
                public void configure(Intent intent) {
                    intent.putExtra("open_type", openType);
                    if (!TextUtils.isEmpty(brandInfo)) {
                        intent.putExtra("brand_info", brandInfo);
                    }
                }
            });
        }
    }

    public static void openRefund(Activity context, final int type, final RefundDetailEntity refundDetail) {
        // Request code 99 is what the caller's onActivityResult sees when the refund screen
        // returns.
        launchActivityForResult(context, RefundActivity.class, 99, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra("type", type);
                // A null refundDetail is allowed; the screen then gets only the type extra.
                if (refundDetail != null) {
                    Parcelable parcelable = PG.convertParcelable(refundDetail);
                    intent.putExtra(PARCELABLE_KEY, parcelable);
                }
            }

        });
    }

    public static void openAddressNavigation(final Context context, final double latitude, final double longitude, final String storeName) {
        ActivityStack.launchActivity(context, AddressNavigationSampleActivity.class, new IntentConfigurer() {
            @Override
            public void configure(Intent intent) {
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("storeName", storeName);
            }
        });
    }


    public static void openPay(Context context, final String orderNo, final String price) {
        // Both the order number and the price must be non-empty; otherwise a toast is shown and no
        // payment screen opens.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(price)) {
            ToastUtils.showToast("缺少必要的参数");
        } else {
            ActivityStack.launchActivity(context, PayActivity.class, new IntentConfigurer() {
                @Override
                public void configure(Intent intent) {
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("price", price);
                }
            });

        }
    }

    public static void openCustomerService(Context context, String shopName,String shopCode) {
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // throws ClassCastException.
        KfStartHelper kfStartHelper = new KfStartHelper((Activity)context);
        kfStartHelper.setSaveMsgType(1);
        // A logged-in user starts the chat with the cached mobile number and member sid; anyone
        // else is sent to the login screen instead.
        if(UserCache.isLoggedIn()) {//如果已经登录的
            UserEntity user = UserCache.getCachedUser();
            String userId = user.getMobile();
            String sid = user.getMemberSid();
            Log.e("", "accessid = " + userId + "      =" + sid);
            kfStartHelper.initSdkChat("", userId, sid);
        }else{
            ActivityStack.launchActivity(context, LRDActivity.class);

        }

    }

    public static void openCoupon(Context context) {
        ActivityStack.launchActivity(context, CouponActivity.class);
    }

    public static void openPrivateMsg(Activity context, final WrapMsgCountEntity wrapCount) {
        // Only logged-in users reach the message screen; others are sent to the login screen via
        // openLRD with type 0.
        if (UserCache.isLoggedIn()) {
            launchActivityForResult(context, PrivateMsgActivity.class, PRIVATE_MSG_REQUEST_CODE, new IntentConfigurer() {
                @Override
                public void configure(Intent intent) {
                    if (wrapCount != null) {
                        intent.putExtra("msg", PG.convertParcelable(wrapCount));
                    }
                }
            });
        }else{
            openLRD(context,0);
        }


    }

    /**
     * 打开会员俱乐部首页
     * @param activity
     */
    public static void openVipClub(Activity activity) {
        // Opens a fixed web address titled with the R.string.vip_club text.
        openWebPage(activity, "https://app.mall.example/cms/vip.html", ResourceUtils.getString(R.string.vip_club));
    }

    /**
     * Callback that writes extras or flags into the intent right before it is started; the launch
     * helpers call it only when it is non-null.
     */
    public interface IntentConfigurer {
        void configure(Intent intent);
    }
}
