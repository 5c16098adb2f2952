/*
 * Drives the collect and attention screens. Each public method subscribes to one Model stream
 * through a NetworkSubscriber built around the injected RequestErrorHub, registers the
 * subscription with addSubscrebe, and forwards results or errors to the View. The goods list is
 * paged by pageNumber, which a first load resets and each successful page advances. Brand follow
 * and unfollow calls show a loading indicator while in flight and report back the shopId they were
 * called with.
 */
package com.beltatro.android_m.vp.main.owner.collectattention;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.GoodsCollectData;
import com.beltatro.android_m.entity.GoodsCollectEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import subscriber.NetworkSubscriber;

import mvp.BasePresenter;
import util.LifecycleTransformer;
import event.RequestErrorHub;
import scheduler.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * CollectAttention
 *
 */

@ActivityScope
public class CollectAttentionPresenter extends BasePresenter<CollectAttentionContract.Model, CollectAttentionContract.View> {
    /**
     * Next page to request, starting at 1. The component binds one presenter per component, so
     * both fragments it injects share this counter.
     */
    private int pageNumber = 1;
    private List<GoodsCollectEntity> collectedGoods = new ArrayList<>();
    private List<BrandAttentionEntity> brandAttentions = new ArrayList<>();

    private RequestErrorHub errorHandler;

    @Inject
    public CollectAttentionPresenter(CollectAttentionContract.Model model, CollectAttentionContract.View rootView,RequestErrorHub errorHandler ) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * load goods collect
     * @param isFirst whether is first load
     */
    public void loadGoodsCollect(boolean isFirst) {
        // A first load restarts paging, so a refresh after several pages requests page 1 again.
        if (isFirst) pageNumber = 1;

        // pageNumber goes in as the first argument of getGoodsCollect. The subscriber is raw, so
        // onNext gets Object, and the cast throws ClassCastException if the stream emits anything
        // but GoodsCollectData.
        addSubscrebe(mModel.getGoodsCollect(pageNumber, isFirst)
                .compose(LifecycleTransformer.<GoodsCollectData>bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler){

                    @Override
                    public void onNext(Object o) {
                        onGoodsLoaded((GoodsCollectData) o);
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Hides any loading indicator when the subscription starts; this load
                        // never shows one itself.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // isFirst picks the error callback: a failed first load reports
                        // onRefreshError and a failed later page reports onLoadMoreError. The view
                        // is told before super.onError passes the error to the shared handler.
                        if(mRootView instanceof CollectAttentionContract.View){
                            if(isFirst){
                                ((CollectAttentionContract.View) mRootView).onRefreshError();
                            }else{
                                ((CollectAttentionContract.View) mRootView).onLoadMoreError();
                            }
                        }
                        super.onError(t);
                    }

                    public void onGoodsLoaded(GoodsCollectData data) {
                        // Advanced only on success. After pages 1 and 2 load, the counter is 3; if
                        // page 3 then fails it stays 3, and the next load-more asks for page 3
                        // again.
                        pageNumber++;
                        if (isFirst) collectedGoods.clear();
                        if(mRootView instanceof CollectAttentionContract.View){
                            ((CollectAttentionContract.View) mRootView).showGoodsCollect(data.list,isFirst);
                        }
                    }
                }));
    }

    /**
     * load supply info
     * @param paraBeans
     */
    public void loadSupplyInfo(List<ParaBean> paraBeans) {
        // Unlike the other calls here, this chain uses bindLifecycle and sets its threads itself:
        // it subscribes on Schedulers.io() and is observed on RxSchedulers.mainThread() before any
        // view method is called.
        addSubscrebe(mModel.getSupplyInfo(paraBeans)
                .compose(LifecycleTransformer.<SupplyGetBean>bindLifecycle(mRootView))
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber(errorHandler){
                    @Override
                    public void onNext(Object o) {
                        onSupplyLoaded((SupplyGetBean) o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    public void onSupplyLoaded(SupplyGetBean bean) {
                        if(mRootView instanceof CollectAttentionContract.View){
                            ((CollectAttentionContract.View) mRootView).showSupplyInfo(bean);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mRootView.hideLoading();
                    }
                }));
    }

    /**
     * load brand attentions
     * @param isFirst whether is first load
     */
    public void loadBrandAttentions(boolean isFirst) {
        // A first load also resets pageNumber, the counter the goods list pages by, although
        // getBrandAttentions takes no page argument; with one shared presenter, this restarts
        // goods paging too.
        if (isFirst) pageNumber = 1;
        addSubscrebe(mModel.getBrandAttentions()
                .compose(LifecycleTransformer.<List<BrandAttentionEntity>>bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler){
                    @Override
                    public void onNext(Object o) {
                        onBrandsLoaded((List<BrandAttentionEntity>) o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(mRootView instanceof CollectAttentionContract.View){
                            if(isFirst){
                                ((CollectAttentionContract.View) mRootView).onRefreshError();
                            }else{
                                ((CollectAttentionContract.View) mRootView).onLoadMoreError();
                            }
                        }
                        super.onError(t);
                    }

                    // No page bookkeeping on success; the list goes to the view with isFirst as
                    // its refresh flag.
                    public void onBrandsLoaded(List<BrandAttentionEntity> list) {
                        if(mRootView instanceof CollectAttentionContract.View){
                            ((CollectAttentionContract.View) mRootView).showBrandAttentions(list,isFirst);
                        }
                    }
                }));
    }

    /**
     * attention brand
     * @param isAdd
     * @param shopId
     */
    public void attentionBrand(boolean isAdd,String shopId){
        // isAdd and shopId go straight to the Model. The outcome is reported with the shopId
        // argument, not the string the server returns.
        addSubscrebe(mModel.attentionBrand(isAdd,shopId)
                .compose(LifecycleTransformer.<String>bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler){


                                    @Override
                                    public void onNext(Object o) {
                                        onAttentionResult((String) o);
                                    }
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        // The indicator is shown only if AppLike.isNetConn is true
                                        // at subscription time, but both result paths call
                                        // hideLoading regardless.
                                        if (AppLike.isNetConn) {
                                                ((CollectAttentionContract.View)mRootView).showLoading();
                                        }
                                    }

                                    // super.onError runs first so the shared handler sees the
                                    // error. Loading is then hidden and the throwable's message,
                                    // which can be null, is shown.
                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        ((CollectAttentionContract.View)mRootView).hideLoading();
                                        ((CollectAttentionContract.View)mRootView).showMessage(t.getMessage());
                                    }

                                    public void onAttentionResult(String s){
                                        ((CollectAttentionContract.View)mRootView).hideLoading();
                                        ((CollectAttentionContract.View)mRootView).showAttentionResult(shopId);
                                    }
                                }
                ));
    }


    /**
     * cancel attention
     * @param shopId
     */
    public void cancelBrandAttention(String shopId){
        // Same flow as attentionBrand: loading is shown only with a network connection and hidden
        // on either outcome, and success goes through showCancelResult with the shopId argument.
        addSubscrebe(mModel.cancelBrandAttention(shopId)
                .compose(LifecycleTransformer.<String>bindToLifecycle(mRootView))
                .subscribe(new NetworkSubscriber(errorHandler){
                    @Override
                    public void onNext(Object o) {
                        onCancelResult((String) o);
                    }
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        if (AppLike.isNetConn) {
                                                ((CollectAttentionContract.View)mRootView).showLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        ((CollectAttentionContract.View)mRootView).hideLoading();
                                        ((CollectAttentionContract.View)mRootView).showMessage(t.getMessage());
                                    }

                                    public void onCancelResult(String s){
                                        ((CollectAttentionContract.View)mRootView).hideLoading();
                                        ((CollectAttentionContract.View)mRootView).showCancelResult(shopId);
                                    }

                                }
                ));
    }
}
