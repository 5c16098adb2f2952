package app.remote;

import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import api.ApiResult;
import rx.Observable;

/**
 * Retrofit service for search (history, products, talents, sale attributes) and brands.
 */
public interface SearchApi {

    /**
     * 搜索历史
     */
    @POST(value = "search/searchRecords")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<List<SearchRecordEntity>>> getSearchRecords(@Body RequestBody body);

    /**
     * 搜索商品
     */
    @POST(value = "search/searchProducts")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<SearchResultEntity>> searchProducts(@Body RequestBody body);

    /**
     * 搜索达人
     */
    @POST(value = "search/searchTalents")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<List<TalentSearchEntity>>> searchTalents(@Body RequestBody body);

    /**
     * 销售属性
     */
    @GET(value = "search/saleAttributes")
    Observable<ApiResult<List<SaleAttributeNameVo>>> getSaleAttributes();

    /**
     * 关注/取消关注品牌
     */
    @POST(value = "brand/focusBrand")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<FocusBrandRespEntity>> focusBrand(@Body RequestBody body);

    /**
     * 品牌信息
     */
    @POST(value = "brand/brandInfo")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<BrandInfoEntity>> getBrandInfo(@Body RequestBody body);

    /**
     * 是否已关注品牌
     */
    @POST(value = "brand/isFocusBrand")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<IsFocusEntity>> isFocusBrand(@Body RequestBody body);
}
