/*
 * Model for search. It loads search records, products, talents, sale attributes and brand details,
 * follows brands and checks whether one is followed. Some methods forward a caller-built body,
 * while others build the body here from typed arguments through the RequestParams builder.
 * checkFocus is the one method with a local path: when no member id is given, it answers from
 * MockData instead of calling the service.
 */
package app.injection.presenter;

import android.text.TextUtils;

import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.utils.MockData;
import com.beltatro.android_m.vp.search.SearchContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import api.ApiResult;
import app.di.RequestParams;
import app.remote.ApiService;
import data.DataManager;
import mvp.BaseModel;
import rx.Observable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Presenter for search screens. Most methods hand a request body to the common service and return
 * its Observable without subscribing, so no request is sent until the caller subscribes.
 */
@ActivityScope
public class SearchModel extends BaseModel<ApiService, DataManager> implements SearchContract.Model {

    public static final int PAGE_SIZE = 10;

    @Inject
    public SearchModel(ApiService apiService, DataManager dataManager) {
        super(apiService, dataManager);
    }

    @Override
    public Observable<ApiResult<List<SearchRecordEntity>>> getSearchRecords(RequestBody body) {

        // The body is forwarded unchanged, so the caller decides which records are requested.
        return apiService.searchApi().getSearchRecords(body);
    }


    @Override
    public Observable<ApiResult<SearchResultEntity>> searchProducts(RequestBody body) {
        return apiService.searchApi().searchProducts(body);
    }


    @Override
    public Observable<ApiResult<List<TalentSearchEntity>>> getTalents(String key, int pageNo, int pageSize) {

        // Page number, page size and keyword become three body keys. The keyword goes to the
        // builder as given, with no empty check here.
        RequestBody body = RequestParams.builder()
                .put("pageNo", pageNo)
                .put("pageSize", pageSize)
                .put("keyword", key)
                .build();

        return apiService.searchApi().searchTalents(body);
    }

    @Override
    public Observable<ApiResult<List<SaleAttributeNameVo>>> getSaleAttributes() {

        // Takes no input, so every call asks for the same list of sale attribute names.
        return apiService.searchApi().getSaleAttributes();
    }

    @Override
    public Observable<ApiResult<FocusBrandRespEntity>> focusBrand(RequestBody body) {
        // Follow requests use a body built by the caller, unlike checkFocus, which builds its own.
        return apiService.searchApi().focusBrand(body);
    }

    @Override
    public Observable<ApiResult<BrandInfoEntity>> getBrandInfo(String brandSid) {

        // Only the brand id is sent, under the key brandSid.
        RequestBody body = RequestParams.builder()
                .put("brandSid", brandSid)
                .build();

        return apiService.searchApi().getBrandInfo(body);
    }

    @Override
    public Observable<ApiResult<IsFocusEntity>> checkFocus(String memeberSid, String brandId) {
        // With no member id (null or empty), no request is made. The result comes from MockData,
        // so logged-out users get a local answer and never hit isFocusBrand.
        if (TextUtils.isEmpty(memeberSid)) {
            // Observable.just emits the mock entity once and completes, so subscribers get the
            // same Observable shape as a server answer.
            return Observable.just(MockData.mockIsFocus());
        } else {
            // Only reached with a non-empty member id, which is sent together with the brand id.
            RequestBody body = RequestParams.builder()
                    .put("brandSid", brandId)
                    .put("memberSid", memeberSid)
                    .build();
            return apiService.searchApi().isFocusBrand(body);
        }
    }

}
