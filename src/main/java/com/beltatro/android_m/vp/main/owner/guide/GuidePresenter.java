/*
 * Turns guide-screen actions into model calls and their results into view updates. Most methods
 * fetch on the io scheduler and switch to the main thread. In onNext they first call
 * NetworkSubscriber's own onNext, then pass the entity to one show method on the view, and some
 * first require the response code "A00000". confirmAddToCart works differently: it reads the
 * cached user, binds the call to the view's lifecycle and opens the confirm-order screen itself.
 * lowerFrame only shows a toast.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.util.Log;

import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartToConfirmEntity;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideCouponParamEntity;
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
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import util.LifecycleTransformer;
import event.RequestErrorHub;
import mvp.BasePresenter;
import retry.RetryWithDelay;
import scheduler.RxSchedulers;
import subscriber.NetworkSubscriber;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

/**
 * Links the guide screens to GuideModel. Each method subscribes once, and the shared
 * RequestErrorHub is driven by NetworkSubscriber.
 */
@ActivityScope
public class GuidePresenter extends BasePresenter<GuideContract.Model, GuideContract.View> {
    /**
     * Passed to every NetworkSubscriber created below.
     */
    private RequestErrorHub errorHandler;
    @Inject
    public GuidePresenter(GuideContract.Model model, GuideContract.View rootView, RequestErrorHub errorHandler) {
        // BasePresenter keeps model and rootView; the methods below read them as mModel and
        // mRootView.
        super(model, rootView);
        this.errorHandler=errorHandler;
    }



    /**
     * The five filters go to loadQueryList unchanged, and the view gets the entity with no code
     * check.
     */
    public void queryGuideList(String supplySid, String shopSid, String editType, String productSku, String brandSid) {
        mModel.loadQueryList(supplySid, shopSid, editType, productSku, brandSid)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideQueryListEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideQueryListEntity entity) {
                        // super.onNext runs first, so NetworkSubscriber sees the entity before the
                        // view does.
                        super.onNext(entity);
                        mRootView.showQueryList(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError only to call super leaves failure handling to
                        // NetworkSubscriber.
                        super.onError(t);
                    }
                });
    }



    /**
     * Failures are logged under the tag productlist after NetworkSubscriber has handled them.
     */
    public void getAllProductList(final int page){
        mModel.loadAllProductList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideAllProductListEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideAllProductListEntity entity) {
                        super.onNext(entity);
                        mRootView.showAllProductList(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e("productlist",t.toString());
                    }
                });
    }

    public void pushGrounding(String price, String productSid, String productName, String supplySid, String brandSid,
                              String productSku, String shopSid, String guideId, String shopName, String supplyName, String brandName,
                              String editType, List<File> files){
        // retryWhen sits after subscribeOn, so each retry resubscribes to the model's Observable
        // on the io scheduler. onError is reached only once RetryWithDelay(3,20) stops retrying,
        // and observeOn then moves the result to the main thread.
        mModel.pushGrounding(price, productSid, productName, supplySid, brandSid, productSku, shopSid, guideId,
                shopName, supplyName, brandName, editType, files)
        .subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3,20))
        .observeOn(RxSchedulers.mainThread())
        .subscribe(new NetworkSubscriber<GuidePushGroundingEntity>(errorHandler) {
            @Override
            public void onNext(GuidePushGroundingEntity entity) {
                super.onNext(entity);
                mRootView.showPushGrounding(entity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e("pusherr",t.toString());
            }
        });
    }

    /**
     * Loads one product by supply, shop and product ids and passes the entity to showSingleProduct
     * unchecked.
     */
    public void getSingleProduct(String supplySid, String shopSid, String productSid){
        mModel.loadSingleProduct(supplySid, shopSid, productSid)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideSingleProductEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideSingleProductEntity entity) {
                        super.onNext(entity);
                        mRootView.showSingleProduct(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Same flow as getSingleProduct, with brandSid and productSku added to the request; the result
     * goes to showSingleProductPic.
     */
    public void getSingleProductPic(String supplySid, String shopSid, String productSid,
                                    String brandSid, String productSku){
        mModel.loadSingleProductPic(supplySid, shopSid, productSid, brandSid, productSku)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideSingleProductPicEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideSingleProductPicEntity entity) {
                        super.onNext(entity);
                        mRootView.showSingleProductPic(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Posts through loadGuideResult and reports the GuideSaveResult to the view; opening the order
     * screen is left to confirmAddToCart.
     */
    public void addToCart(String productSid,String supplySid, String shopSid, String proDetailSid, String memberSid, String optUserName,
                          String expressType, String num, String channelMark,String isGuideProduct,String productName){
        mModel.loadGuideResult(productSid,supplySid,shopSid, proDetailSid,memberSid, optUserName,expressType, num, channelMark,isGuideProduct,productName)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideSaveResult>(errorHandler) {
                    @Override
                    public void onNext(GuideSaveResult result) {
                        super.onNext(result);
                        mRootView.showGuideSaveResult(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Stock query for one supply and shop pair; the entity goes straight to showStock.
     */
    public void getStock(String supplySid,String shopSid){
        mModel.loadStock(supplySid,shopSid)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideStockEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideStockEntity entity) {
                        super.onNext(entity);
                        mRootView.showStock(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Does nothing when no user is cached. Otherwise it loads the member's cart by memberSid and
     * mobile. No subscribeOn or observeOn is applied here, unlike the other methods, so the
     * threads depend on the Observable and the lifecycle transformer.
     */
    public void confirmAddToCart(){
        UserEntity entity= UserCache.getCachedUser();
        if (entity!=null){
            mModel.loadCartItems(entity.getMemberSid(),entity.getMobile())
                    .compose(LifecycleTransformer.bindToLifecycle(mRootView))
                    .subscribe(new NetworkSubscriber<List<CartItemsEntity>>(errorHandler) {
                        @Override
                        public void onNext(List<CartItemsEntity> items) {
                            // super.onNext is not called. Only the last cart entry is used: with
                            // three entries, index 2 supplies the shop name, shop id, express type
                            // and item list. An empty list makes items.size()-1 equal -1, and
                            // get(-1) throws IndexOutOfBoundsException.
                            CartToConfirmEntity entity = new CartToConfirmEntity();
                            entity.setShopName(items.get(items.size()-1).getShopName());
                            entity.setShopSid(items.get(items.size()-1).getShopSid());
                            entity.setExpressType(items.get(items.size()-1).getExpressType());
                            entity.setList(items.get(items.size()-1).getCartItems());
                            // The view's context starts the confirm-order screen directly from the
                            // presenter.
                            ActivityStack.openConfirmOrder(mRootView.getContext(), entity);

                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                    });
        }
    }

    public void lowerFrame(String productSid, String supplySid, String brandSid,
                         String productSku, String shopSid, String guideId, String shopName,
                         String productName, String supplyName, String brandName){
        // The view gets no callback: the result shows only as a toast of getErrorMessage(),
        // whatever getCode() holds, and a null code throws at equals.
        mModel.loadLowerFrame(productSid, supplySid, brandSid, productSku, shopSid, guideId, shopName, productName, supplyName, brandName)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideLowerFrameEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideLowerFrameEntity entity) {
                        super.onNext(entity);
                        if (entity.getCode().equals("A00000")){
                            ToastUtils.showToast(entity.getErrorMessage());
                        }else {
                            ToastUtils.showToast(entity.getErrorMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void getIndexMsg(){
        mModel.loadIndexMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideGetIndexMsgEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideGetIndexMsgEntity entity) {
                        super.onNext(entity);
                        // On "A00000" the entity goes to showIndexMsg; any other code is shown as
                        // a toast of its error message. A null code throws at equals.
                        if (entity.getCode().equals("A00000")){
                            mRootView.showIndexMsg(entity);
                        }else {
                            ToastUtils.showToast(entity.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void getSpecialCounter(String cabinetTableSid){
        mModel.loadSpecialCounter(cabinetTableSid)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideGetSpecialCounterEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideGetSpecialCounterEntity entity) {
                        super.onNext(entity);
                        // Any code other than "A00000" is dropped without a message, unlike
                        // getIndexMsg.
                        if (entity.getCode().equals("A00000")){
                            mRootView.showSpecialCounter(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void getProductListByParam(String cabinetTableSid, String page, String pageSize){
        mModel.loadProductListByParam(cabinetTableSid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideProductListByParamEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideProductListByParamEntity entity) {
                        super.onNext(entity);
                        // Same rule as getSpecialCounter: only an "A00000" response reaches
                        // showProductListByParam.
                        if (entity.getCode().equals("A00000")){
                            mRootView.showProductListByParam(entity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void getSalesRecord(String page, String pageSize, String startTime, String endTime, String supplySid,
                               String brandSid, String guideId, String productSku){
        // All eight filters, including paging and the time range, pass through as strings; the
        // entity reaches showSalesRecord unchecked.
        mModel.loadSalesRecord(page, pageSize, startTime, endTime, supplySid, brandSid, guideId, productSku)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideSalesRecordEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideSalesRecordEntity entity) {
                        super.onNext(entity);
                        mRootView.showSalesRecord(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void getGuide(String guideId){
        mModel.loadGuide(guideId)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideEntity entity) {
                        super.onNext(entity);
                        // The response code is logged under the tag guidelogin with a trailing
                        // "---", then the entity goes to showGuide with no code check.
                        Log.e("guidelogin",entity.getCode()+"---");
                        mRootView.showGuide(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // String.valueOf turns a null message into the text null rather than
                        // passing null to Log.e.
                        Log.e("guidelogin",String.valueOf(t.getMessage()));

                    }
                });
    }

    /**
     * The prefix is the only parameter; the entity goes to showCouponInfo without a code check,
     * and failure messages are logged through String.valueOf.
     */
    public void getCouponInfo(String prefix){
        mModel.loadCouponInfo(prefix)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideCouponInfoEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideCouponInfoEntity entity) {
                        super.onNext(entity);
                        mRootView.showCouponInfo(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Log.e("getCouponInfo",String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * The couponParams list is handed to loadTicket as is; the result goes to showTicket.
     */
    public void getTicket(String memberSid,List<GuideCouponParamEntity> couponParams){
        mModel.loadTicket(memberSid,couponParams)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new NetworkSubscriber<GuideGetTicketNewEntity>(errorHandler) {
                    @Override
                    public void onNext(GuideGetTicketNewEntity entity) {
                        super.onNext(entity);
                        mRootView.showTicket(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

}
