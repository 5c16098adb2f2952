/*
 * Defines how the search presenter and its screens talk. Model has one call per remote request,
 * each returning an rx Observable of ApiResult. HistoryView shows past searches, and ResultView
 * and FilterView extend it with result paging and with brand and attribute filtering.
 */
package com.beltatro.android_m.vp.search;

import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;

import java.util.List;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import okhttp3.RequestBody;

/**
 * MVP contract for search: Model is the data side returning rx streams, and the views receive
 * results.
 */
public interface SearchContract {

    interface Model extends IPresenter {
        rx.Observable<ApiResult<List<SaleAttributeNameVo>>> getSaleAttributes();

        rx.Observable<ApiResult<BrandInfoEntity>> getBrandInfo(String brandSid);

        /**
         * pageNo and pageSize select one page of talents; SearchResultFragment asks for a further
         * page only after a first page of more than ten entries.
         */
        rx.Observable<ApiResult<List<TalentSearchEntity>>> getTalents(String keyword, int pageNo, int pageSize);

        rx.Observable<ApiResult<IsFocusEntity>> checkFocus(String brandId, String shopId);

        rx.Observable<ApiResult<List<SearchRecordEntity>>> getSearchRecords(RequestBody body);

        rx.Observable<ApiResult<SearchResultEntity>> searchProducts(RequestBody body);

        rx.Observable<ApiResult<FocusBrandRespEntity>> focusBrand(RequestBody body);
    }

    interface HistoryView extends IView {
        void showHistory(List<SearchRecordEntity> records);
    }

    interface ResultView extends HistoryView {
        /**
         * isFirst true marks a fresh first page, which SearchResultFragment uses to clear its list
         * before adding; false appends a later page.
         */
        void showProducts(List<SearchProductEntity> products, boolean isFirst);

        void showTalents(List<TalentSearchEntity> talents, boolean isFirst);

        /**
         * Pauses the load-more footer; SearchResultFragment does this on whichever list its view
         * mode shows.
         */
        void stopLoadMore();

        void showEmpty();
    }

    interface FilterView extends HistoryView {
        void showBrandInfo(BrandInfoEntity info);

        void showSaleAttributes(List<SaleAttributeNameVo> saleAttributes);

        void setFocused(boolean focused);
    }
}
