/*
 * Declares the two sides of the collect/attention feature: Model returns Rx streams for the goods
 * collect page, supply info, the followed-brand list and following or unfollowing a brand, and
 * View receives what the presenter delivers from them.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectData;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.SupplyGetBean;

import api.ApiResult;
import mvp.IPresenter;
import mvp.IView;
import rx.Observable;

import java.util.List;

/**
 * Contract between the collect/attention screens and their data source: Model produces the request
 * streams, View receives the results.
 */
public interface CollectAttentionContract {


    interface Model extends IPresenter {
        Observable<ApiResult<GoodsCollectData>> getGoodsCollect(int user_id, boolean isFirst);
        Observable<SupplyGetBean> getSupplyInfo(List<ParaBean> param);
        Observable<ApiResult<List<BrandAttentionEntity>>> getBrandAttentions();
        Observable<ApiResult<String>> attentionBrand(boolean isAdd, String shopId);
        Observable<ApiResult<String>> cancelBrandAttention(String shopId);
    }

    interface View extends IView {

        void showSupplyInfo(SupplyGetBean supplyGetBean);

        /**
         * refresh carries the presenter's isFirst flag, and onRefreshError and onLoadMoreError are
         * the matching error callbacks for a failed first load and a failed later page.
         */
        void showGoodsCollect(List<GoodsCollectEntity> dataList, boolean refresh);

        void onRefreshError();
        void onLoadMoreError();

        void showBrandAttentions(List<BrandAttentionEntity> dataList, boolean refresh);

        void showAttentionResult(String shopId);
        void showCancelResult(String shopId);
    }
}
