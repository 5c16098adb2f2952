/*
 * Defines both sides of the guide screens' model-view contract. Model lists each backend request
 * as an rx Observable of a response entity, and View lists one show callback per result a screen
 * can receive. GuidePresenter is built from a Model and a View, so a request goes from an activity
 * to the presenter, out through a Model method, and back through the matching show method.
 * Activities implement the whole View even when they use a single callback and leave the rest
 * empty, as SalesRecordActivity does.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;

import com.beltatro.android_m.entity.CartItemsEntity;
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

import mvp.IPresenter;
import mvp.IView;

import api.ApiResult;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface GuideContract {

    /**
     * Identifiers and paging values are passed as Strings throughout. For example, loadSalesRecord
     * takes page index "1" and size "10" as text, while loadAllProductList alone takes an int
     * page.
     */
    interface Model extends IPresenter {
        /**
         * 获取店铺的专柜名和品牌名
         * @return
         */
        Observable<GuideGetIndexMsgEntity> loadIndexMsg();

        /**
         * 获取当前专柜的所有上架商品
         * @param pageIndex
         * @return
         */
        Observable<GuideAllProductListEntity> loadAllProductList(int pageIndex);

        /**
         * Looks up a special counter for one brand; the result reaches the screen through
         * View.showSpecialCounter.
         */
        Observable<GuideGetSpecialCounterEntity> loadSpecialCounter(String brandId);

        /**
         * 获取商品的库存
         * @param productSid
         * @param productSku
         * @return
         */
        Observable<GuideStockEntity> loadStock(String productSid,String productSku);

        /**
         * 获取single商品信息
         * @param productSid
         * @param keyword
         * @return
         */
        Observable<GuideSingleProductEntity> loadSingleProduct(String productSid, String keyword, String guideId);

        /**
         * 获取查询商品信息的信息
         * @param type
         * @param supplySid
         * @param brandSid
         * @param spuCode
         * @param productSid
         * @return
         */
        Observable<GuideQueryListEntity> loadQueryList(String type, String supplySid, String brandSid, String spuCode, String productSid);

        /**
         * 获取销售记录的信息
         * @param pageIndex
         * @param pageSize
         * @param beginTime
         * @param endTime
         * @param supplySid
         * @param brandSid
         * @param guideId
         * @param keyword
         * @return
         */
        Observable<GuideSalesRecordEntity> loadSalesRecord(String pageIndex, String pageSize, String beginTime, String endTime, String supplySid, String brandSid, String guideId, String keyword);


        /**
         * 商品下架
         * @param productSid
         * @param productSku
         * @param spuCode
         * @param brandSid
         * @param price
         * @param originalPrice
         * @param guideId
         * @param reason
         * @return
         */
        Observable<GuideLowerFrameEntity> loadLowerFrame(String productSid, String productSku, String spuCode, String brandSid, String price, String originalPrice, String guideId, String reason, String type, String keyword);

        /**
         * @param brandSid
         * @param supplierSid
         * @param brandName
         * @param brandFolder
         * @param warehouseSid
         * @param addTime
         * @return
         */
        Observable<GuideSaveResult> loadGuideResult(String brandSid,String supplierSid,String brandName,String brandFolder,String warehouseSid,String addTime,String spuCode,String productSid,String productSku,String supplySid,String guideId);

        /**
         * 商品上架
         * @param brandSid
         * @param spuCode
         * @param productSid
         * @param productSku
         * @param supplySid
         * @param guideId
         * @return
         */
        Observable<GuidePushGroundingEntity> pushGrounding(String brandSid,String spuCode,String productSid,String productSku,String cropResult,String adjustCost,String supplySid,String supplyPrice, String sourceCost,String exchangeNo,String salesMan,String guideId,List<File> mFiles);

        /**
         * 优惠券
         * @param params
         * @return
         */
        Observable<GuideGetTicketNewEntity> loadTicket(String guideId, List<GuideCouponParamEntity> params);

        /**
         * Looks up the guide for the given mobile value; the answer comes back through
         * View.showGuide.
         */
        Observable<GuideEntity> loadGuide(String mobile);
        /**
         * Unlike the other calls, cart items arrive wrapped in the generic ApiResult instead of a
         * dedicated entity, and no View callback accepts them.
         */
        Observable<ApiResult<List<CartItemsEntity>>> loadCartItems(String from, String mobile);

        /**
         * These three requests pair with showProductListByParam, showSingleProductPic and
         * showCouponInfo respectively.
         */
        Observable<GuideProductListByParamEntity> loadProductListByParam(String type, String brandSid, String mSpuNo);
        Observable<GuideSingleProductPicEntity> loadSingleProductPic(String productSid, String spuCode, String brandSid, String supplySid, String guideId);
        Observable<GuideCouponInfoEntity> loadCouponInfo(String spulist);
    }

    /**
     * Callbacks receive the whole response entity, so a screen may have to check its code itself,
     * as SalesRecordActivity.showSalesRecord does.
     */
    interface View extends IView {

        /**
         * 查询商品列表返回
         * @param guideQueryListBean
         */
        void showQueryList(GuideQueryListEntity guideQueryListBean);

        /**
         * 获取当前专柜的所有上架商品
         * @param guideAllProductListBean
         */
        void showAllProductList(GuideAllProductListEntity guideAllProductListBean);

        /**
         * 商品上架返回
         * @param guidePushGroundingBean
         */
        void showPushGrounding(GuidePushGroundingEntity guidePushGroundingBean);

        /**
         * 获取single商品信息
         * @param guideSingleProductEntity
         */
        void showSingleProduct(GuideSingleProductEntity guideSingleProductEntity);

        /**
         * @param mResult
         */
        void showGuideSaveResult(GuideSaveResult mResult);

        /**
         * 获取商品的库存
         * @param guideStockEntity
         */
        void showStock(GuideStockEntity guideStockEntity);

        /**
         * 查看专柜名称和品牌名返回
         * @param guideGetIndexMsgEntity
         */
        void showIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity);

        /**
         * 获取特殊专柜名返回
         * @param guideGetSpecialCounterEntity
         */
        void showSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity);

        void showProductListByParam(GuideProductListByParamEntity guideProductListByParamEntity);

        void showSingleProductPic(GuideSingleProductPicEntity guideSingleProductPicEntity);

        /**
         * Delivers one page of sales records together with the total count and money sum.
         */
        void showSalesRecord(GuideSalesRecordEntity guideSalesRecordEntity);

        /**
         * Gives callers an Android Context through the view.
         */
        Context getContext();

        /**
         * Delivers the result of Model.loadGuide.
         */
        void showGuide(GuideEntity mEntity);

        void showCouponInfo(GuideCouponInfoEntity guideCouponInfoEntity);

        /**
         * Delivers the result of Model.loadTicket.
         */
        void showTicket(GuideGetTicketNewEntity guideGetTicketEntity);
    }
}
