/*
 * Defines the contract between SearchGoodsPresenter and the screen. The View shows buy-history and
 * search lists with a refersh flag and has separate refresh and load-more error displays. The
 * Model returns Observables of ApiResult for product search and buy history, each taking a
 * prepared request body.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.entity.SearchResultEntity;

import api.ApiResult;

import mvp.IPresenter;
import mvp.IView;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface TalentSearchGoodsContract {
  //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
  interface View extends IView {
    void showBuyHistory(List<ItemBuyGoodsEntity> list, boolean refersh);

    void showSearchResults(List<ItemBuyGoodsEntity> list, boolean refersh);

    void showRefreshError();

    void showLoadMoreError();
  }

  //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
  interface Model extends IPresenter {
    Observable<ApiResult<SearchResultEntity>> searchProducts(RequestBody body);

    Observable<ApiResult<FavoritesAndBuysEntity>> loadBuyHistory(RequestBody body);
  }
}
