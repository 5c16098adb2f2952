/*
 * Declares the common Retrofit endpoints as RxJava Observables, each of which issues its request
 * only when subscribed. Most POST calls take a prebuilt RequestBody and set a JSON content-type
 * header themselves. Some results come wrapped in ApiResult while others are the bare entity, so
 * callers must unwrap them differently. loadPromotionInfo takes a full @Url for each call instead
 * of a fixed relative path. uploadImage sends one multipart part, and getAddressList passes its
 * version as a query parameter.
 */
package app.remote;

import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.PromotionInfoEntity;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.entity.TestMall;
import com.beltatro.android_m.entity.UpdateEntity;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.districtpicker.WrapAddressApiEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import api.ApiResult;
import rx.Observable;

/**
 * Retrofit service for the common calls: malls, product channel, bar codes, regions, image upload,
 * promotions, icons, adverts and the update check.
 */
public interface CommonApi {

    /**
     * 门店列表
     */
    @GET(value = "mall/mallList")
    Observable<ApiResult<List<Mall>>> getMallList();

    /**
     * 商品渠道判断
     */
    @POST(value = "product/productSupply")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<SupplySidEntity>> getProductSupply(@Body RequestBody body);

    /**
     * 根据商品条形码获取商品信息
     */
    @POST(value = "product/barCodeInfo")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BarCodeEntity> getBarCodeInfo(@Body RequestBody body);

    /**
     * GET mall/testMall, whose response type is TestMall itself rather than an ApiResult wrapper.
     */
    @GET(value = "mall/testMall")
    Observable<TestMall> getTestMall();

    /**
     * 省市区列表
     *
     * @param version 本地区域数据的版本，空串取全部
     */
    @GET(value = "address/areaList")
    Observable<WrapAddressApiEntity> getAddressList(@Query("version") String version);

    /**
     * 上传图片
     */
    @Multipart
    @POST(value = "upload/uploadImage")
    Observable<ApiResult<UploadImgEntity>> uploadImage(@Part MultipartBody.Part part);

    /**
     * 店铺浮动优惠券信息
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PromotionInfoEntity> loadPromotionInfo(@Url String url, @Body RequestBody body);

    /**
     * 图标
     */
    @POST(value = "activity/icon")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<IconEntity> loadIcon(@Body RequestBody body);

    /**
     * 启动广告
     */
    @POST(value = "activity/advert")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<AdvertEntity> loadAdvert(@Body RequestBody body);

    /**
     * 检查更新
     */
    @GET(value = "version/checkUpdate")
    Observable<ApiResult<UpdateEntity>> checkUpdate();
}
