/*
 * Holds app-wide constant keys, flags and codes, plus lookup tables built on demand. Two option
 * lists and a refund-reason map take their labels from string resources through ResourceUtils. Two
 * hardcoded maps give screen titles by class name and store display names by store key. Each table
 * lives in a private static field that stays null until its getter first runs; the getter builds
 * it once and returns that same instance afterwards. Only the refund map is ever rebuilt, when the
 * requested flag no longer matches its contents. Lookups of an absent key return an empty string
 * rather than null.
 */
package com.beltatro.android_m.utils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.HomeStyleEntity;
import com.beltatro.android_m.entity.UploadIdEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Constants {

    public static final String wxAppId = "YOUR_WECHAT_APP_ID";
    public static final String pushAppId = "YOUR_APP_KEY";
    public static final String appGuid = "YOUR_APP_GUID";

    public static final String kfAccountPrefix = "YOUR_CUSTOMER_SERVICE_PREFIX";
    public static final String customerServiceId = "YOUR_CUSTOMER_SERVICE_ID";
    //备用问题解答id
    public static final String customerServiceIdBackup = "YOUR_CUSTOMER_SERVICE_ID";

    public static final String iconTagKey = "com.beltatro.android_m.icon_tag";
    public static final String iconTagActivityKey = "com.beltatro.android_m.icon_tag_activity";

    /**
     * defaultFlag, disabledFlag and flagOff all hold "0", and enabledFlag and flagOn both hold
     * "1", so comparisons by value treat each group as interchangeable.
     */
    public static final String defaultFlag = "0";
    public static final String disabledFlag = "0";
    public static final String enabledFlag = "1";
    public static final int defaultLevel = 1;
    public static final String flagOff = "0";
    public static final String flagOn = "1";

    //系统消息自定义类型
    public static final String sysFriendRequestType = "sysfrdreq";//好友请求自定义类型
    public static final String sysTribeMsgType = "sysTribe";//入群申请自定义类型
    public static final String relatedAccountType = "relatedAccount";//关联账号

    /**
     * Refund status codes are strings, so a numeric status must be turned into its string form
     * before an equals check against these can match.
     */
    public static final String refundStatusA = "51";
    public static final String refundStatusB = "52";
    public static final String refundStatusC = "53";

    /**
     * typeOne and typeTwo are string codes, while the level and status constants below are ints,
     * so an equals check between the two kinds never matches.
     */
    public static final String typeOne = "1";
    public static final String typeTwo = "2";

    //key
    public static final String firstInstallKey = "firstInstall";

    public static final int levelOne = 1;
    public static final int levelTwo = 2;
    public static final int levelThree = 3;

    public static final int statusOne = 1;
    public static final int statusTwo = 2;
    public static final int statusThree = 3;
    public static final int statusFour = 4;

    //测试账号
    public static final String testAccount82 = "demouser82";
    public static final String testAccount81 = "demouser81";

    /**
     * With SOURCE retention the compiler drops this annotation, so it can only mark code for
     * source-level checks and cannot be seen through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface  ThemeStyle{

    }

    public static final String detailTabName = "明细";
    public static final String categoryTabName = "类别";


    /**
     * Not final, so any code can reassign this sentinel, and comparisons against it read whatever
     * value it holds at that moment.
     */
    public static int unsetValue = -1;

    /**
     * Each table below starts null and is filled by its getter on first use. The same instance is
     * then returned to every caller, so a change one caller makes to a returned list or map is
     * seen by all later callers.
     */
    private static List<HomeStyleEntity> storeList;
    private static List<HomeStyleEntity> genderList;
    private static Map<Integer, UploadIdEntity> refundReasonMap;
    private static Map<String, String> activityTitleMap;
    private static Map<String, String> storeNameMap;

    /**
     * Labels are resolved from string resources only once, at the first call, so a later change of
     * app language does not reach this list while the process lives.
     */
    public static List<HomeStyleEntity> getHomeStyleList() {
        if (storeList == null) {
            storeList = new ArrayList<HomeStyleEntity>();
            storeList.add(new HomeStyleEntity(1, ResourceUtils.getString(R.string.laiguangying)));
            storeList.add(new HomeStyleEntity(2, ResourceUtils.getString(R.string.wangfujing)));
            storeList.add(new HomeStyleEntity(3, ResourceUtils.getString(R.string.wukesong)));
            storeList.add(new HomeStyleEntity(4, ResourceUtils.getString(R.string.sanlihe)));
        }
        return storeList;
    }

    /**
     * Same caching as getHomeStyleList; ids 1, 2 and 3 are added in list order, so position i
     * holds id i + 1.
     */
    public static List<HomeStyleEntity> getGenderList() {
        if (genderList == null) {
            genderList = new ArrayList<HomeStyleEntity>();
            genderList.add(new HomeStyleEntity(1, ResourceUtils.getString(R.string.male)));
            genderList.add(new HomeStyleEntity(2, ResourceUtils.getString(R.string.female)));
            genderList.add(new HomeStyleEntity(3, ResourceUtils.getString(R.string.child)));
        }
        return genderList;
    }

    /**
     * The map is cached and built again when the flag differs from the cached one. True gives
     * keys 0 to 9; false gives only keys 0 and 1.
     */
    public static Map<Integer, UploadIdEntity> getRefundReasonMap(boolean isNoNeedDelivery) {
        // Key 2 exists only in the full build, so containsKey(2) tells which build is cached.
        // Example: after a call with false the map holds keys 0 and 1; a call with true then sees
        // containsKey(2) as false, which differs from true, and rebuilds with keys 0 to 9; a
        // second call with true finds key 2 and reuses the map.
        if (refundReasonMap == null || refundReasonMap.containsKey(2) != isNoNeedDelivery) {
            // A TreeMap iterates keys in ascending order, so reasons come out as 0, 1, 2 and
            // onward. A fresh map replaces the field instead of clearing the old one, so a map
            // handed out earlier keeps its previous contents.
            refundReasonMap = new TreeMap<Integer, UploadIdEntity>();
            // The second UploadIdEntity argument is a code of its own and does not equal the map
            // key; for example key 6 carries 13 and key 9 carries 14.
            refundReasonMap.put(0, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_cpbxh), 5));
            refundReasonMap.put(1, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_cpbhs), 6));
            if (isNoNeedDelivery) {
                refundReasonMap.put(2, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_zlwt), 8));
                refundReasonMap.put(3, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_cpzc), 9));
                refundReasonMap.put(4, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_fccm), 10));
                refundReasonMap.put(5, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_fcsp), 11));
                refundReasonMap.put(6, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_xxcw), 13));
                refundReasonMap.put(7, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_yjsbfh), 15));
                refundReasonMap.put(8, new UploadIdEntity(ResourceUtils.getString(R.string.refund_reason_spj), 16));
                refundReasonMap.put(9, new UploadIdEntity(ResourceUtils.getString(R.string.other), 14));
            }
        }
        return refundReasonMap;
    }

    /**
     * 根据页面类名返回页面标题，未知时返回空串
     */
    public static String getActivityTitle(String key) {
        // Keys are simple class names written as plain strings, so if a class is renamed, its
        // lookup falls through to the empty-string result.
        if (activityTitleMap == null) {
            activityTitleMap = new HashMap<String, String>();
            activityTitleMap.put("BrandActivity", "品牌");
            activityTitleMap.put("CouponActivity","我的优惠券");
            activityTitleMap.put("LRDActivity","登录界面");
            activityTitleMap.put("CategoryFragment","分类");
            activityTitleMap.put("ScanActivity","二维码扫描");
            activityTitleMap.put("GoodsCollectFragment", "商品收藏");
            activityTitleMap.put("BrandAttentionFragment", "品牌关注");
            activityTitleMap.put("IntegralRecordActivity", "积分记录");
            activityTitleMap.put("MyQRCodeActivity", "我的二维码");
            activityTitleMap.put("SignActivity", "签到");

            activityTitleMap.put("AddressNavigationSampleActivity","门店地图");
            activityTitleMap.put("AttentionFragment","达人关注");
            activityTitleMap.put("PublishTalentActivity","达人发布");
            activityTitleMap.put("TalentPicSelectedFragment","达人发布选择图片");
            activityTitleMap.put("EditPublishFragment","达人发布编辑文字和图片");
            activityTitleMap.put("CommentActivity","评论界面");
            activityTitleMap.put("TalentShareActivity","达人分享列表");
            activityTitleMap.put("TalentShareDetailActivity", "达人详情");
          
            //下单-支付流程
            activityTitleMap.put("ConfirmOrderActivity","确认订单");
            activityTitleMap.put("PayActivity","支付界面");
            activityTitleMap.put("RefundApplyFragment","申请退货");
            activityTitleMap.put("RefundExpressFragment","申请退货");
            activityTitleMap.put("RefundDetailFragment","确认申请退货");

            //我的个人界面
            activityTitleMap.put("PersonalFragment","个人资料");
            activityTitleMap.put("GeneralFragment","通用");
            activityTitleMap.put("AccountSafeFragment","账户安全");
            activityTitleMap.put("SafetyCheckOutFragment","账户安全校验");
            activityTitleMap.put("SetNewPhoneFragment","绑定新手机号");
            activityTitleMap.put("DeliveryAddressFragment","收货地址");
            activityTitleMap.put("FeedBackActivity","意见反馈");
            activityTitleMap.put("SelectSexFragment","选择性别和付款");
            
            //欢迎页面
            activityTitleMap.put("SplashActivity","欢迎界面");
            activityTitleMap.put("GuideActivity","引导界面");
            activityTitleMap.put("AdvertActivity","首屏广告界面");

            //设置界面
            activityTitleMap.put("SettingFragment", "设置");
            activityTitleMap.put("DeliveryEditFragment", "收货地址编辑界面");
            // DeliveryAddressFragment was already put earlier; this later put replaces that title,
            // so the lookup returns this one.
            activityTitleMap.put("DeliveryAddressFragment", "收货地址界面");
            activityTitleMap.put("DeliveryDetailAddressFragment", "收货地址详情界面");
            
            //搜索
            activityTitleMap.put("SearchHistoryFragment", "搜索历史界面");
            activityTitleMap.put("SearchResultFragment", "搜索结果页面");
            activityTitleMap.put("TalentAddLabelFragment", "达人添加标签页面");
            activityTitleMap.put("TalentSearchGoodsFragemnt", "达人添加标签搜索商品页面");

        }

        // HashMap.get returns null both for an absent key and for a null key, and both cases end
        // as an empty string.
        String title = activityTitleMap.get(key);
        return title == null ? "" : title;
    }

    public static String getStoreName(String key) {
        // Keys are store codes; an unknown code gives an empty string through the same null check
        // used by getActivityTitle.
        if (storeNameMap == null) {
            storeNameMap = new HashMap<String, String>();
            storeNameMap.put("store_lgy", "来广营");
            storeNameMap.put("store_cqmall", "草桥");
            storeNameMap.put("store_hlg", "回龙观");
            storeNameMap.put("store_slh", "三里河");
            storeNameMap.put("store_cym", "朝阳门");
            storeNameMap.put("store_zgc", "中关村");
            storeNameMap.put("store_wks", "五棵松");
            storeNameMap.put("store_wfj", "王府井");
            storeNameMap.put("shopinPlus", "示例商城+");
        }

        String title = storeNameMap.get(key);
        return title == null ? "" : title;
    }
}
