/*
 * Declares Retrofit endpoints for member accounts: favourite brands and goods, points records,
 * messages, sign-in data, profile and picture upload, cart contents and expiry, feedback, delivery
 * addresses, SMS codes and mobile login, order counts, guide accounts and recommendation codes.
 * Each method returns an RxJava Observable; with Retrofit's RxJava adapter, the request runs when
 * that Observable is subscribed. Most calls post a caller-built JSON RequestBody to a path fixed
 * in the annotation and resolved against the base URL. A few take the whole URL through @Url, and
 * four calls under community/ name an absolute host that overrides the base URL. Replies come
 * either wrapped in ApiResult or decoded directly into an entity class, depending on the method.
 */
package app.remote;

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
import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.entity.TimeOutEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import api.ApiResult;
import feedback.FeedbackItem;
import rx.Observable;

/**
 * Relative paths below have no leading slash, so they append to the path of the base URL. The one
 * path that begins with a slash resolves differently; see fetchSupplyList.
 */
public interface UserApi {
    String acceptHeader = "Accept: application/vnd.github.v3+json";

    /**
     * 关注品牌列表
     */
    @POST(value = "favorite/brand")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<List<BrandAttentionEntity>>> fetchFavoriteBrands(@Body RequestBody body);

    /**
     * @param page 页码
     * @return 用户积分记录列表
     */
    @GET(value = "member/getCode")
    Observable<ApiResult<List<IntegralRecordEntity>>> fetchIntegralRecords(@Query("page") int page);

    /**
     * @param memberSid 会员Sid
     * @return 会员信息实体类
     */
    @POST(value = "selectMemberInfoBySid/{memberSid}")
    Observable<ApiResult<UserEntity>> getUserInfo(@Path("memberSid") String memberSid);

    /**
     * 获取消息列表
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<MsgEntitys> fetchMessages(@Url String url, @Body RequestBody body);

    /**
     * fetchSignBase and postSignBase have identical signatures: both take the full URL from the
     * caller and decode into SignBaseBody. The URL and body alone decide which server operation
     * runs.
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<SignBaseBody> fetchSignBase(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<SignBaseBody> postSignBase(@Url String url, @Body RequestBody body);

    /**
     * 标记消息已读
     *
     * @param url  请求地址
     * @param body 参数列表
     * @return 已读消息类
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<MsgRead> markMessageRead(@Url String url, @Body RequestBody body);

    /**
     * Declares no parameters, so the POST goes out with an empty body.
     */
    @POST(value = "service/id")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> fetchServiceId();

    @Multipart
    @POST(value = "memberInfo/userPic")
    Observable<ApiResult<PersonalUploadPicEntity>> uploadUserPic(@Part MultipartBody.Part part);

    /**
     * 获取图标标记
     *
     * @return 图标实体类
     */
    @POST(value = "activity/iconFlag")
    Observable<IconEntity> fetchIconFlag(@Body RequestBody body);

    /**
     * Removes the cart entries named in the JSON body. By contrast, deleteExpiredCartItem and
     * clearCart below pass a sid or member sid in the path and send no body.
     */
    @POST(value = "mobile/removeWsgCart")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> removeCartItems(@Body RequestBody body);

    /**
     * 查询购物车超时信息
     *
     * @param memberSid 会员sid
     * @return 购物车超时实体类
     */
    @POST(value = "cart/getLastTimeOfCart/{memberSid}")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<TimeOutEntity> fetchCartLastTime(@Path("memberSid") String memberSid);

    /**
     * 获取购物车所有商品
     *
     * @param memberSid 会员sid
     * @return 商品实体类
     */
    @GET(value = "mobile/wsgCartShowBJ/{memberSid}/{mobile}/")
    Observable<ApiResult<List<CartItemsEntity>>> fetchCartItems(@Path("memberSid") String memberSid, @Path("mobile") String mobile);

    /**
     * 更新购物车商品数量
     * @param body 参数列表
     * @return 购物车数量
     */
    @POST(value = "cart/updateCartQty")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<CartNumEntity> updateCartQuantity(@Body RequestBody body);

    /**
     * 获取失效的购物车中的商品
     * @param body 参数列表
     * @return 失效的购物车列表
     */
    @POST(value = "cart/expiredCartList")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ExpiredCartEntity> fetchExpiredCarts(@Body RequestBody body);

    /**
     * 删除购物车中某项
     *
     * @param sid 列表项id
     * @return 是否删除成功
     */
    @POST(value = "cart/deleteExpiredSingle/{sid}")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult> deleteExpiredCartItem(@Path("sid") String sid);

    /**
     * 删除购物车中所有项
     *
     * @param memberSid 会员sid
     * @return 是否删除成功
     */
    @POST(value = "cart/deleteCartAllByMemberSid/{memberSid}")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult> clearCart(@Path("memberSid") String memberSid);

    /**
     * 加入购物车
     *
     * @param body 参数列表
     * @return 是否成功
     */
    @POST(value = "cart/addToCart")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult> addToCart(@Body RequestBody body);

    /**
     * 用户反馈列表
     *
     * @param memberSid 会员sid
     * @param page      页码
     */
    @GET(value = "user/feedback")
    Observable<ApiResult<List<FeedbackItem>>> fetchFeedbackList(@Query("memberSid") String memberSid, @Query("page") int page);

    /**
     * Feedback is submitted to a caller-supplied URL with a JSON body. The feedback list, by
     * contrast, is a GET with query parameters: memberSid "m1" and page 2 give
     * user/feedback?memberSid=m1&page=2.
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<FeedBackEntity> submitFeedback(@Url String url, @Body RequestBody body);

    /**
     * 收藏下的品牌/商品情况/删除收藏列表品牌
     */
    @POST(value = "favorite/brand/deleteFavoriteBrand")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> deleteFavoriteBrand(@Body RequestBody body);

    /**
     * 收藏下的品牌/商品情况/删除收藏列表商品
     */
    @POST(value = "favorite/product/deleteFavoriteProduct")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> deleteFavoriteProduct(@Body RequestBody body);

    /**
     * 关注品牌
     */
    @POST(value = "favorite/brand/addFavoriteBrand")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> addFavoriteBrand(@Body RequestBody body);

    /**
     * 添加配送地址
     */
    @POST(value = "address/saveAddress")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<DeliveryAddressEntity>> saveAddress(@Body RequestBody body);

    /**
     * 查询地址列表
     */
    @POST(value = "member/address/listAddress")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<List<DeliveryAddressEntity>>> fetchAddressList(@Body RequestBody body);

    /**
     * 设置默认配送地址
     */
    @POST(value = "address/setAddressDefault")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> setDefaultAddress(@Body RequestBody body);

    /**
     * 删除地址
     */
    @POST(value = "address/deleteAddress")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> deleteAddress(@Body RequestBody body);

    /**
     * 收藏下的品牌/商品
     */
    @POST(value = "favorite/product/selectList")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<GoodsCollectData>> fetchFavoriteGoods(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST(value = "member/getCodeNew")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> requestSmsCode(@Body RequestBody body);

    /**
     * Checks an SMS code from the JSON body and decodes the reply into ApiResult<String>, the same
     * wrapper type that requestSmsCode returns.
     */
    @POST(value = "member/checkCode")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> verifyCode(@Body RequestBody body);

    /**
     * The only call in this interface whose ApiResult carries a LoginResultEntity. The body holds
     * whatever fields the caller serialises.
     */
    @POST(value = "member/mobileLogin")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<LoginResultEntity>> loginByMobile(@Body RequestBody body);

    @POST(value = "member/replaceMobileForWeChat")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<String>> replaceMobile(@Body RequestBody body);

    /**
     * 个人中心-重新编辑基本信息
     * @return 保存后的用户信息
     */
    @POST(value = "member/savePersonalOfWechat")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<SaveUserInfoEntity>> savePersonalInfo(@Body RequestBody body);

    /**
     * 查询会员所有的订单以及各个状态的数
     */
    @POST(value = "order/getOrderListCount")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<OwnerEntity>> fetchOrderCounts(@Body RequestBody body);

    /**
     * 达人登录
     */
    @POST(value = "guideRecommend/guideLogin")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideEntity> loginGuide(@Body RequestBody body);

    /**
     * 获取达人编号
     */
    @POST(value = "https://app.mall.example/community/getGuideNo")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideNoEntity> fetchGuideNo(@Body RequestBody body);

    /**
     * 达人邀请数
     */
    @POST(value = "https://app.mall.example/community/guideInvitation")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideInvitationEntity> fetchGuideInvitation(@Body RequestBody body);

    /**
     * 生成推荐码
     */
    @POST(value = "https://app.mall.example/community/appRecommend/createOne")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult> createRecommend(@Body RequestBody body);

    /**
     * 通过用户手机号查询推荐码
     */
    @POST(value = "https://app.mall.example/community/appRecommend/selectRecommendByMobile")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GetRecommendEntity> fetchRecommendByMobile(@Body RequestBody body);

    // ===================== 测试数据 =======================

    @GET(value = "api/test/order/{delcartitem}")
    Observable<ApiResult<String>> fetchOrderStatus(@Path("delcartitem") String jsonName);

    /**
     * The jsonName value becomes the segment after api/test/; for example "cart" requests
     * api/test/cart. The reply decodes as ApiResult<List<CartItemsEntity>>, the same type
     * fetchCartItems returns.
     */
    @GET(value = "api/test/{jsonName}")
    Observable<ApiResult<List<CartItemsEntity>>> fetchTestCartItems(@Path("jsonName") String jsonName);

    /**
     * Shares the path api/test/msg/{type} with fetchMessageWrap. Here the reply is decoded as
     * ApiResult<List<PrivateMsgEntity>>, so the JSON must fit that shape for this call to succeed.
     */
    @GET(value = "api/test/msg/{type}")
    Observable<ApiResult<List<PrivateMsgEntity>>> fetchPrivateMessages(@Path("type") String type);

    /**
     * Same GET path as fetchPrivateMessages but decoded into WrapMsg. Retrofit picks the
     * conversion target from the declared return type, not from the URL.
     */
    @GET(value = "api/test/msg/{type}")
    Observable<WrapMsg> fetchMessageWrap(@Path("type") String type);

    /**
     * Yields WrapMsg through a caller-chosen URL and JSON body, so the same decoded type can come
     * from the test GET above or from any URL the caller passes.
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<WrapMsg> fetchWrappedMessages(@Url String url, @Body RequestBody body);

    /**
     * The jsonName value fills the segment after api/test/user/; for example "address" requests
     * api/test/user/address. The reply decodes as the same list type that fetchAddressList
     * returns.
     */
    @GET(value = "api/test/user/{jsonName}")
    Observable<ApiResult<List<DeliveryAddressEntity>>> fetchTestAddresses(@Path("jsonName") String jsonName);

    /**
     * The leading slash makes this path resolve from the host root and drops any path in the base
     * URL. With a base URL whose path is /a/, the call posts to /product/getSupplySidList on that
     * host, not /a/product/getSupplySidList.
     */
    @POST(value = "/product/getSupplySidList")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<SupplyGetBean> fetchSupplyList(@Body RequestBody body);
}
