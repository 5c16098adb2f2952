/*
 * Implements TalentSearchGoodsContract.Model by forwarding each RequestBody unchanged to a
 * Retrofit service from the inherited apiService. It adds no caching, mapping or threading, so
 * subscribers get the raw ApiResult stream.
 */
package app.injection.presenter;

import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.vp.main.talent.searchgoods.TalentSearchGoodsContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import api.ApiResult;
import app.remote.ApiService;
import data.DataManager;
import mvp.BaseModel;
import rx.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Presenter used when picking products for a post. It uses the common service for search and the
 * talent service for purchase history.
 */
@ActivityScope
public class TalentSearchGoodsModel extends BaseModel<ApiService, DataManager> implements TalentSearchGoodsContract.Model {


    @Inject
    public TalentSearchGoodsModel(ApiService apiService, DataManager dataManager) {
        super(apiService, dataManager);
    }


    @Override
    public Observable<ApiResult<SearchResultEntity>> searchProducts(RequestBody body) {
        // Goes through searchApi(), the search service, which posts to search/searchProducts.
        return apiService.searchApi().searchProducts(body);
    }

    @Override
    public Observable<ApiResult<FavoritesAndBuysEntity>> loadBuyHistory(RequestBody body) {
        // Uses the talent service from getTalentService(), not the search service.
        return apiService.getTalentService().fetchPurchasedFavorites(body);
    }
}
