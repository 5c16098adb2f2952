/*
 * Drives the two paged lists of the goods search screen. loadBuyHistory pages through the cached
 * member's purchases, and searchGoods pages through keyword results. Both reset the shared
 * currentPage to 1 when refersh is true, send it with pageSize 10 in a RequestParams body, and
 * advance it once per handled response. Because the counter is shared, a non-refresh call
 * continues from the page the last call of either method reached. Results are mapped into
 * ItemBuyGoodsEntity lists for the view, and failures show a refresh or load-more error by the
 * same flag before NetworkSubscriber's handling runs.
 */
package com.beltatro.android_m.vp.main.talent.searchgoods;

import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.ItemBuyGoodsEntity;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.RequestParams;

import subscriber.NetworkSubscriber;

import util.LifecycleTransformer;

import mvp.BasePresenter;

import event.RequestErrorHub;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class SearchGoodsPresenter extends BasePresenter<TalentSearchGoodsContract.Model,
    TalentSearchGoodsContract.View> {
  private final RequestErrorHub errorHandler;
  /**
   * Next page to request, starting at 1.
   */
  private int currentPage = 1;
  private int pageSize = 10;

  @Inject
  public SearchGoodsPresenter(TalentSearchGoodsContract.Model model, TalentSearchGoodsContract.View
      rootView, RequestErrorHub errorHandler) {
    super(model, rootView);
    this.errorHandler = errorHandler;
  }

  public void loadBuyHistory(final boolean refersh) {
    // A refresh restarts at page 1; otherwise the request uses the page left by the previous
    // successful load. For example, after pages 1 and 2 have been handled, it sends 3.
    if (refersh) {
      currentPage = 1;
    }

    RequestBody body = RequestParams.builder()
        .put("currentPage", currentPage)
        .put("memberSid", UserCache.getCachedUser().getMemberSid())
        .put("pageSize", pageSize)
        .build();

    addSubscrebe(mModel.loadBuyHistory(body)
        .compose(LifecycleTransformer.bindToLifecycle(mRootView))
        .subscribe(new NetworkSubscriber<FavoritesAndBuysEntity>(errorHandler) {

          public void handleBuyHistory(FavoritesAndBuysEntity favoritesEntity) {
            // The page advances even when the response or its list is null; in that case the view
            // is given an empty list.
            currentPage++;
            List<ItemBuyGoodsEntity> datas = new ArrayList<>();
            if (favoritesEntity != null && favoritesEntity.list != null && mRootView instanceof TalentSearchGoodsContract.View) {
              for (int i = 0; i < favoritesEntity.list.size(); i++) {
                ItemBuyGoodsEntity entity = new ItemBuyGoodsEntity();
                entity.goodsName = favoritesEntity.list.get(i).productName;
                entity.goodsNo = favoritesEntity.list.get(i).productSid;
                entity.retailPrice = favoritesEntity.list.get(i).promotionPrice;
                entity.merchantNo = favoritesEntity.list.get(i).supplySid;
                entity.picUrl = favoritesEntity.list.get(i).picUrl;
                datas.add(entity);
              }
            }
            mRootView.hideLoading();
            mRootView.showBuyHistory(datas, refersh);
          }

          @Override
          public void onNext(FavoritesAndBuysEntity favoritesEntity) {
            handleBuyHistory(favoritesEntity);
          }
          @Override
          public void onError(Throwable e) {
            // Chooses the error display from the refersh flag captured at request time, then
            // passes the throwable on to NetworkSubscriber, which was built with errorHandler.
            if (mRootView instanceof TalentSearchGoodsContract.View) {
              if (refersh) {
                mRootView.showRefreshError();
              } else {
                mRootView.showLoadMoreError();
              }
            }
            super.onError(e);
          }
        }));
  }


  public void searchGoods(String key, final boolean refersh) {

    if (refersh) {
      currentPage = 1;
    }
    // Search sends the counter as pageNum, whereas the buy-history request names it currentPage.
    RequestBody body = RequestParams.builder()
        .put("key", key)
        .put("pageNum", currentPage)
        .put("pageSize", pageSize)
        .build();

    mModel.searchProducts(body).compose(LifecycleTransformer.bindToLifecycle(mRootView)).subscribe(new NetworkSubscriber<SearchResultEntity>(errorHandler) {
      @Override
      public void onNext(SearchResultEntity searchResultEntity) {
        handleSearchResult(searchResultEntity);
      }

      @Override
      public void onError(Throwable e) {
        if (mRootView instanceof TalentSearchGoodsContract.View) {
          if (refersh) {
            mRootView.showRefreshError();
          } else {
            mRootView.showLoadMoreError();
          }
        }
        super.onError(e);
      }


      public void handleSearchResult(SearchResultEntity resultEntity) {
        List<SearchProductEntity> datas = resultEntity.getEsProducts();
        // The page advances before the view check, so it moves on even if nothing is shown.
        currentPage++;

        if (mRootView instanceof TalentSearchGoodsContract.View) {
          List<ItemBuyGoodsEntity> searchResults = new ArrayList<>();
          if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
              ItemBuyGoodsEntity entity = new ItemBuyGoodsEntity();
              entity.goodsName = datas.get(i).getProductName();
              // Unlike buy history, search items also carry proPictName, and picUrl takes the
              // product's picture directory.
              entity.picUrl = datas.get(i).getProPictDir();
              entity.proPictName = datas.get(i).getProPictName();
              entity.merchantNo = String.valueOf(datas.get(i).getSupplySid());
              entity.goodsNo = String.valueOf(datas.get(i).getProductSid());
              entity.retailPrice = datas.get(i).getCuPrice();
              searchResults.add(entity);
            }
          }
          mRootView.hideLoading();
          mRootView.showSearchResults(searchResults, refersh);
        }
      }
    });
  }
}
