/*
 * Activity-scoped model behind the login, owner, collection, integral record, shopping cart,
 * delivery address and user screens. Each method builds a form body with RequestParams from its
 * arguments and, often, from the member sid or mobile of the user held by UserCache. It then
 * returns the matching user API Observable from the injected ApiService without subscribing. Many
 * methods call UserCache.getCachedUser() directly, so if that returns null they throw
 * NullPointerException while building the body; only getBrandAttentions checks
 * UserCache.isLoggedIn first. Several endpoints also take a full address constant from
 * ApiConstants alongside the body.
 */
package app.injection.presenter;

import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartNumEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.entity.FeedBackEntity;
import com.beltatro.android_m.entity.GetRecommendEntity;
import com.beltatro.android_m.entity.GoodsCollectData;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideInvitationEntity;
import com.beltatro.android_m.entity.GuideNoEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.entity.LoginResultEntity;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.entity.TimeOutEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
import com.beltatro.android_m.utils.HashUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.lrd.LoginContract;
import com.beltatro.android_m.vp.main.owner.OwnerContract;
import com.beltatro.android_m.vp.main.owner.collectattention.CollectAttentionContract;
import com.beltatro.android_m.vp.main.owner.integral.IntegralRecordContract;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingCartContract;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressContract;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import api.ApiResult;
import mvp.BaseModel;
import data.DataManager;
import app.remote.ApiService;
import app.di.ApiConstants;
import app.di.RequestParams;
import rx.Observable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Member Presenter
 */
@ActivityScope
public class MemberModel extends BaseModel<ApiService, DataManager> implements
        LoginContract.Model,
        OwnerContract.Model,
        CollectAttentionContract.Model,
        IntegralRecordContract.Model,
        ShoppingCartContract.Model,
        DeliveryAddressContract.Model,
        UserContract.UserModel{

    public static final int PAGE_SIZE = 10;

    /**
     * Both arguments go to BaseModel; every method below reaches the API through its apiService
     * field.
     */
    @Inject
    public MemberModel(ApiService model, DataManager dataManager) {
        super(model, dataManager);
    }

    @Override
    public Observable<ApiResult<UserEntity>> getUserByAccount(String account) {
        // The account is passed straight to getUserInfo; fetchUserInfo below calls the same
        // endpoint with a token instead.
        return apiService.userApi().getUserInfo(account);
    }

    @Override
    public Observable<ApiResult<String>> sendVerifyCode(String account, int type) {
        // The sign depends only on the account, so both type branches below send the same sign
        // value.
        String sign = HashUtils.hmac(account, "");

        RequestBody body;
        // Only type 1 adds the type field. Any other value, such as 2, sends just account and
        // sign, so the server receives no type at all.
        if (1 == type) {
            body = RequestParams.builder().put("account", account).put("sign", sign).put("type", type).build();
        } else {
            body = RequestParams.builder().put("account", account).put("sign", sign).build();
        }
        return apiService.userApi().requestSmsCode(body);
    }

    @Override
    public Observable<ApiResult<LoginResultEntity>> loginByCode(String account, String code) {
        // Account and code go as plain form fields. The returned LoginResultEntity is not stored
        // here, so keeping the session is up to the subscriber.
        RequestBody body = RequestParams.builder()
                .put("account", account)
                .put("code", code)
                .build();
        return apiService.userApi().loginByMobile(body);
    }

    @Override
    public Observable<ApiResult<UserEntity>> fetchUserInfo(String token) {
        return apiService.userApi().getUserInfo(token);
    }

    /**
     * get delivery addresses
     */
    @Override
    public Observable<ApiResult<List<DeliveryAddressEntity>>> getDeliveryAddresses(String memberSid) {
        // The member sid comes from the caller here, not from UserCache, unlike most methods in
        // this class.
        RequestBody body = RequestParams.builder().put("memberSid", memberSid).build();
        return apiService.userApi().fetchAddressList(body);
    }

    /**
     * save delivery address
     */
    @Override
    public Observable<ApiResult<DeliveryAddressEntity>> saveDeliveryAddress(DeliveryAddressEntity deliveryAddress) {
        // sid and mailCode are sent as empty strings when null, so both fields are always present.
        // The other fields are passed on exactly as the entity returns them, null included.
        RequestBody body = RequestParams.builder()
                .put("sid", deliveryAddress.getSid() == null ? "" : deliveryAddress.getSid())
                .put("memberSid", deliveryAddress.getMemberSid())
                .put("address", deliveryAddress.getAddress())
                .put("recipientName", deliveryAddress.getRecipientName())
                .put("province", deliveryAddress.getProvince())
                .put("mailCode", deliveryAddress.getMailCode() == null ? "" : deliveryAddress.getMailCode())
                .put("provinceSid", deliveryAddress.getProvinceSid())
                .put("citySid", deliveryAddress.getCitySid())
                .put("mobile", deliveryAddress.getMobile())
                .put("city", deliveryAddress.getCity())
                .build();

        return apiService.userApi().saveAddress(body);
    }

    /**
     * delete
     */
    @Override
    public Observable<ApiResult<String>> deleteDeliveryAddress(DeliveryAddressEntity deliveryAddress) {
        // Only the sid identifies the address to delete. A null sid is passed on unchanged, unlike
        // in saveDeliveryAddress.
        RequestBody body = RequestParams.builder().put("sid", deliveryAddress.getSid()).build();
        return apiService.userApi().deleteAddress(body);
    }

    @Override
    public Observable<ApiResult<String>> removeFromCollection(String productSid, String memberSid) {
        RequestBody body = RequestParams.builder().put("productSid", productSid).put("memberSid", memberSid).build();
        return apiService.userApi().setDefaultAddress(body);
    }

    /**
     * get product collects
     */
    @Override
    public Observable<ApiResult<GoodsCollectData>> getGoodsCollect(int pageNo, boolean showLoading) {
        // The page number comes from the caller, while the member sid always comes from the cached
        // user.
        RequestBody body = RequestParams.builder()
                .put("pageNo", pageNo)
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .build();
        return apiService.userApi().fetchFavoriteGoods(body);
    }

    /**
     * get supply info(products)
     */
    @Override
    public Observable<SupplyGetBean> getSupplyInfo(List<ParaBean> list) {
        // The whole ParaBean list is put into the body as one value under the key list, together
        // with the cached user's member sid.
        RequestBody body = RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("list", list)
                .build();
        return apiService.userApi().fetchSupplyList(body);
    }

    /**
     * get attentions
     */
    @Override
    public Observable<ApiResult<List<BrandAttentionEntity>>> getBrandAttentions() {
        RequestBody body;
        // A logged-out caller still gets a request, with memberSid set to an empty string, rather
        // than reaching getCachedUser.
        if (UserCache.isLoggedIn()) {
            body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid()).build();
        } else {
            body = RequestParams.builder().put("memberSid", "").build();
        }
        return apiService.userApi().fetchFavoriteBrands(body);
    }

    /**
     * attention to
     */
    @Override
    public Observable<ApiResult<String>> attentionBrand(boolean isAttention, String brandSid) {
        Observable<ApiResult<String>> observable;

        // true adds a follow using both member sid and brand sid. false deletes by sending
        // brandSid alone under the key sid, without the member sid.
        if (isAttention) {
            RequestBody body = RequestParams.builder()
                    .put("memberSid", UserCache.getCachedUser().getMemberSid())
                    .put("brandSid", brandSid)
                    .build();
            observable = apiService.userApi().addFavoriteBrand(body);
        } else {
            RequestBody body = RequestParams.builder().put("sid", brandSid).build();
            observable = apiService.userApi().deleteFavoriteBrand(body);
        }
        return observable;
    }

    /**
     * cancel attention
     */
    @Override
    public Observable<ApiResult<String>> cancelBrandAttention(String productSid) {
        RequestBody body = RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("productSid", productSid)
                .build();

        return apiService.userApi().deleteFavoriteProduct(body);
    }

    /**
     * fetch integral records
     */
    @Override
    public Observable<ApiResult<List<IntegralRecordEntity>>> fetchRecords(int current, boolean showLoading) {
        // Only the page index is passed to the API; no body is built.
        return apiService.userApi().fetchIntegralRecords(current);
    }

    /**
     * query cart items
     */
    @Override
    public Observable<ApiResult<List<CartItemsEntity>>> getCartItems(String memberSid, String mobile) {
        return apiService.userApi().fetchCartItems(memberSid, mobile);
    }

    /**
     * modify cart item
     */
    @Override
    public Observable<ApiResult<String>> modifyCart(RequestBody body) {
        // The caller builds the whole body and it is forwarded unchanged.
        return apiService.userApi().removeCartItems(body);
    }

    /**
     * submit feedback
     */
    @Override
    public Observable<FeedBackEntity> submitFeedback(String content, int type) {
        // The endpoint address is passed as ApiConstants.FEEDBACK_URL together with the body, and
        // the numeric type is sent under problemType.
        RequestBody body = RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("problemType", type)
                .put("problemContent", content)
                .build();

        return apiService.userApi().submitFeedback(ApiConstants.FEEDBACK_URL,body);
    }

    /**
     * save user info
     */
    @Override
    public Observable<ApiResult<SaveUserInfoEntity>> saveUserInfo(String nickName, String gender, String birthday,
                                                               String position, String income, String idCard,
                                                               String address, String headPic, String headPicMini,
                                                               String userName) {
        // birthday and income are dereferenced with equals, so a null for either throws
        // NullPointerException before any request is built. The member sid always comes from the
        // cached user, not from the arguments.
        RequestBody body = RequestParams.builder()
                .put("uploadFile", null)
                .put("headPic", headPic)
                .put("headPicMini", headPicMini)
                .put("nickname", nickName)
                .put("gender", gender)
                // the birthday field still shows its hint text when nothing was picked
                .put("birthdate", birthday.equals("\u60a8\u7684\u751f\u65e5(\u4e00\u7ecf\u586b\u5199\u540e\u4e0d\u53ef\u4fee\u6539)")? "" : birthday)
                .put("profession", position)
                .put("income", income.equals("")?"":income)
                .put("idCard", idCard)
                .put("memberAddress", address)
                .put("realname", userName)
                .put("memberSid", UserCache.getCachedUser().getMemberSid()).build();

        return apiService.userApi().savePersonalInfo(body);
    }

    @Override
    public Observable<ApiResult<PersonalUploadPicEntity>> uploadHeadPic(MultipartBody.Part picture) {
        // The caller must build the multipart part; it is forwarded unchanged.
        return apiService.userApi().uploadUserPic(picture);
    }

    /**
     * get user sign info
     */
    @Override
    public Observable<SignBaseBody> getSignInfo() {
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid()).build();
        // getSignInfo and getSignCalendar build the same body; they differ only in the URL
        // constant and in calling fetchSignBase or postSignBase.
        return apiService.userApi().fetchSignBase(ApiConstants.SIGN_INFO_URL, body);
    }

    /**
     * get user sign calendar info
     */
    @Override
    public Observable<SignBaseBody> getSignCalendar() {
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid()).build();
        return apiService.userApi().postSignBase(ApiConstants.SIGN_CALENDAR_URL, body);
    }

    /**
     * verify mobile
     */
    @Override
    public Observable<ApiResult<String>> verifyMobile(String mobile, String code) {
        RequestBody body = RequestParams.builder().put("mobile", mobile).put("code", code).build();
        // A code is sent with a single mobile here, while changeMobile below sends it together
        // with both old and new numbers.
        return apiService.userApi().verifyCode(body);
    }

    /**
     * change mobile
     */
    @Override
    public Observable<ApiResult<String>> changeMobile(String newMobile, String oldMobile, String code) {
        RequestBody body = RequestParams.builder().put("newMobile", newMobile)
                .put("oldMobile", oldMobile)
                .put("code", code).build();
        // All three values go in one request, so the old number, the new number and the code are
        // submitted together.
        return apiService.userApi().replaceMobile(body);
    }

    /**
     * get account info
     */
    @Override
    public Observable<ApiResult<String>> getAccountInfo() {
        return apiService.userApi().fetchServiceId();
    }

    /**
     * fetch owner
     */
    @Override
    public Observable<ApiResult<OwnerEntity>> fetchOwner(RequestBody body) {
        // The caller builds the body, which is forwarded unchanged.
        return apiService.userApi().fetchOrderCounts(body);
    }

    /**
     * fetch wrap msg
     */
    @Override
    public Observable<WrapMsg> fetchWrapMsg() {
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid()).build();
        // As with the sign calls, the target address comes from ApiConstants, here WRAP_MSG_URL,
        // and the body holds only the cached member sid.
        return apiService.userApi().fetchWrappedMessages(ApiConstants.WRAP_MSG_URL, body);
    }

    /**
     * fetch guide
     */
    @Override
    public Observable<GuideEntity> fetchGuide(String guideId) {
        RequestBody body = RequestParams.builder().put("guideId", guideId).build();
        return apiService.userApi().loginGuide(body);
    }

    /**
     * get icons
     */
    @Override
    public Observable<IconEntity> getIcons() {
        // type 2 is the same fixed value CommonModel.loadIcon sends, but this request goes through
        // the user API's fetchIconFlag.
        RequestBody body = RequestParams.builder().put("type", "2").build();
        return apiService.userApi().fetchIconFlag(body);
    }

    /**
     * get cart num
     */
    @Override
    public Observable<CartNumEntity> getCartNum(RequestBody body) {
        // The caller supplies the body; nothing is added from UserCache.
        return apiService.userApi().updateCartQuantity(body);
    }

    /**
     * get time out
     */
    @Override
    public Observable<TimeOutEntity> getTimeOut(String previousDays) {
        // The number of days travels as a plain argument, not in a form body.
        return apiService.userApi().fetchCartLastTime(previousDays);
    }

    /**
     * remove cart item
     */
    @Override
    public Observable<ApiResult> removeCartItem(String sid) {
        // The sid is passed as a plain argument rather than in a form body.
        return apiService.userApi().deleteExpiredCartItem(sid);
    }

    /**
     * get expired cart items
     */
    @Override
    public Observable<ExpiredCartEntity> getExpiredCart(String memberSid, String start, String pageSize) {
        // The body's memberSid comes from the cached user; start and pageSize are sent as the
        // caller's strings, so any paging arithmetic happens before this call.
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid()).put("start", start).put("pageSize", pageSize).build();
        return apiService.userApi().fetchExpiredCarts(body);
    }

    /**
     * clear cart
     */
    @Override
    public Observable<ApiResult> clearExpiredItems(String userSid) {
        // The user sid is passed as a plain argument; no body is built.
        return apiService.userApi().clearCart(userSid);
    }

    @Override
    public Observable<ApiResult> submitOrder(String productSid, String supplySid, String buyerMsg, String couponNo,
                                             String memberSid, String optUserName, String expressType, String num, String channelMark) {
        RequestBody order = RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("productSid", productSid)
                .put("supplySid", supplySid)
                .put("buyerMsg", buyerMsg)
                .put("couponNo", couponNo)
                .put("memberSid", memberSid)
                .put("optUserName", optUserName)
                .put("expressType", expressType)
                .put("num", num)
                .put("channelMark", channelMark)
                .build();

        return apiService.userApi().addToCart(order);
    }

    /**
     * get guide chest status
     */
    @Override
    public Observable<ApiResult> getGuideChestStatus(String guideChestNo) {
        // getGuideChestStatus and getGuideInvitation send identical bodies made of the cached
        // member sid, the cached mobile and the chest number; only the endpoint differs.
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("mobile", UserCache.getCachedUser().getMobile())
                .put("guideChestNo", guideChestNo)
                .build();

        return apiService.userApi().createRecommend(body);
    }

    /**
     * get guide invitation
     */
    @Override
    public Observable<GuideInvitationEntity> getGuideInvitation(String guideChestNo) {
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("mobile", UserCache.getCachedUser().getMobile())
                .put("guideChestNo", guideChestNo)
                .build();

        return apiService.userApi().fetchGuideInvitation(body);
    }

    /**
     * get guide invitation code
     */
    @Override
    public Observable<GuideNoEntity> getGuideNo() {
        RequestBody body = RequestParams.builder().put("memberSid", UserCache.getCachedUser().getMemberSid()).build();
        // Only the cached member sid is sent to look up the guide number.
        return apiService.userApi().fetchGuideNo(body);
    }

    /**
     * get recommend product(assistant recommend goods)
     */
    @Override
    public Observable<GetRecommendEntity> getRecommendGoods() {
        // Recommended goods are looked up by the cached user's mobile alone, without the member
        // sid.
        RequestBody body = RequestParams.builder().put("mobile", UserCache.getCachedUser().getMobile()).build();
        return apiService.userApi().fetchRecommendByMobile(body);
    }
}
