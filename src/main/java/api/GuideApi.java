package api;

import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;
import com.beltatro.android_m.entity.GuideGetSpecialCounterEntity;
import com.beltatro.android_m.entity.GuideGetTicketNewEntity;
import com.beltatro.android_m.entity.GuideLowerFrameEntity;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;
import com.beltatro.android_m.entity.GuidePushGroundingEntity;
import com.beltatro.android_m.entity.GuideQueryListEntity;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;
import com.beltatro.android_m.entity.GuideSingleProductEntity;
import com.beltatro.android_m.entity.GuideSingleProductPicEntity;
import com.beltatro.android_m.entity.GuideStockEntity;
import com.beltatro.android_m.vp.main.owner.guide.GuideSaveResult;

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
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit service for the shop-guide tools: goods lists, stock, editing and putting goods on sale,
 * the guide's cart, coupons and sales records.
 */
public interface GuideApi {

    /**
     * 商品查询列表
     */
    @POST(value = "guide/queryList")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideQueryListEntity> queryList(@Body RequestBody body);

    /**
     * 全部商品
     */
    @POST(value = "guide/allProductList")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideAllProductListEntity> allProductList(@Body RequestBody body);

    /**
     * 商品上架（图片与表单字段）
     */
    @Multipart
    @POST(value = "guide/pushGrounding")
    Observable<GuidePushGroundingEntity> pushGrounding(@Part List<MultipartBody.Part> parts);

    /**
     * 单品信息
     */
    @POST(value = "guide/singleProduct")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideSingleProductEntity> singleProduct(@Body RequestBody body);

    /**
     * 单品图片
     */
    @POST(value = "guide/singleProductPic")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideSingleProductPicEntity> singleProductPic(@Body RequestBody body);

    /**
     * 导购加入购物车
     */
    @POST(value = "guide/addToCart")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideSaveResult> guideResult(@Body RequestBody body);

    /**
     * 库存
     *
     * @param proDetailSid 尺码sid
     * @param supplySid    渠道sid
     */
    @GET(value = "guide/stock/{proDetailSid}/{supplySid}")
    Observable<GuideStockEntity> stock(@Path("proDetailSid") String proDetailSid, @Path("supplySid") String supplySid);

    /**
     * 获取购物车所有商品（与 UserApi.fetchCartItems 同一接口）
     */
    @GET(value = "mobile/wsgCartShowBJ/{memberSid}/{mobile}/")
    Observable<ApiResult<List<CartItemsEntity>>> cartItems(@Path("memberSid") String memberSid, @Path("mobile") String mobile);

    /**
     * 商品下架
     */
    @POST(value = "guide/lowerFrame")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideLowerFrameEntity> lowerFrame(@Body RequestBody body);

    /**
     * 首页消息
     */
    @GET(value = "guide/indexMsg")
    Observable<GuideGetIndexMsgEntity> indexMsg();

    /**
     * 专柜信息
     */
    @POST(value = "guide/specialCounter")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideGetSpecialCounterEntity> specialCounter(@Body RequestBody body);

    /**
     * 专柜商品列表
     */
    @POST(value = "guide/productListByParam")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideProductListByParamEntity> productListByParam(@Body RequestBody body);

    /**
     * 优惠券信息
     */
    @POST(value = "guide/couponInfo")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideCouponInfoEntity> couponInfo(@Body RequestBody body);

    /**
     * 发券
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideGetTicketNewEntity> ticketNew(@Url String url, @Body RequestBody body);

    /**
     * 销售记录
     */
    @POST(value = "guide/salesRecord")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideSalesRecordEntity> salesRecord(@Body RequestBody body);

    /**
     * 导购信息
     */
    @POST(value = "guide/guideInfo")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<GuideEntity> guide(@Body RequestBody body);
}
