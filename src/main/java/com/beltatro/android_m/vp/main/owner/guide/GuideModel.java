/*
 * Turns guide-screen requests into calls on the guide web service. Each method packs its arguments
 * under fixed keys with RequestParams, usually as one request body and for pushGrounding as
 * multipart parts that carry files. It then returns the Observable from
 * GuideApiFactory.guideService() without subscribing to it. GuidePresenter subscribes and chooses
 * the threads. loadStock, loadCartItems and loadIndexMsg skip the builder and pass their
 * arguments, if any, straight to the service.
 */
package com.beltatro.android_m.vp.main.owner.guide;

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
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import api.GuideApi;
import data.DataManager;
import mvp.BaseModel;
import app.di.ApiConstants;
import app.di.RequestParams;
import api.ApiResult;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

@ActivityScope
public class GuideModel extends BaseModel<GuideApi,DataManager>
    implements GuideContract.Model{

        /**
         * Built by GuideModelFactory; the api and repository are handed to BaseModel.
         */
        @Inject
        public GuideModel(GuideApi api,DataManager repository){
            super(api,repository);
        }
    @Override
    public Observable<GuideQueryListEntity> loadQueryList(String supplySid, String shopSid, String editType, String productSku, String brandSid) {
        // The string keys are what goes into the body; argument names are not sent, so only these
        // literals shape the request.
        RequestBody params = RequestParams.builder()
                .put("supplySid", supplySid)
                .put("shopSid", shopSid)
                .put("editType", editType)
                .put("productSku", productSku)
                .put("brandSid", brandSid)
                .build();
        // The service's Observable is returned as is; this class adds no mapping, caching or error
        // handling.
        return GuideApiFactory.guideService()
                .queryList(params);
    }

    @Override
    public Observable<GuideAllProductListEntity> loadAllProductList(int page) {
        // page goes in as an int here, whereas loadProductListByParam passes page and pageSize as
        // strings; the builder receives whichever type it is given.
        RequestBody params = RequestParams.builder()
                .put("page", page)
                .build();

        return GuideApiFactory.guideService()
                .allProductList(params);
    }
    @Override
    public Observable<GuidePushGroundingEntity> pushGrounding(String price, String productSid, String productName, String supplySid, String brandSid, String productSku, String shopSid, String guideId, String shopName, String supplyName, String brandName, String editType, List<File> files) {
        // Files are added first through multipartWithFiles, then each text field as a form-data
        // part; build().parts() yields the list of parts that the service method takes in place of
        // a single body.
        List<MultipartBody.Part> parts =RequestParams.builder()
                .multipartWithFiles(files)
                .addFormDataPart("price",price)
                .addFormDataPart("productSid",productSid)
                .addFormDataPart("productName",productName)
                .addFormDataPart("supplySid",supplySid)
                .addFormDataPart("brandSid",brandSid)
                .addFormDataPart("productSku",productSku)
                .addFormDataPart("shopSid",shopSid)
                .addFormDataPart("guideId",guideId)
                .addFormDataPart("shopName",shopName)
                .addFormDataPart("supplyName",supplyName)
                .addFormDataPart("brandName",brandName)
                .addFormDataPart("editType",editType)
                .build()
                .parts();
        return GuideApiFactory.guideService()
                .pushGrounding(parts);
    }

    @Override
    public Observable<GuideSingleProductEntity> loadSingleProduct(String supplySid, String shopSid, String productSid) {
        // Identifies one product by supply, shop and product ids; loadSingleProductPic uses the
        // same three keys plus brandSid and productSku.
        RequestBody params = RequestParams.builder()
                .put("supplySid", supplySid)
                .put("shopSid", shopSid)
                .put("productSid", productSid)
                .build();
        return GuideApiFactory.guideService()
                .singleProduct(params);
    }

    @Override
    public Observable<GuideSingleProductPicEntity> loadSingleProductPic(String supplySid, String shopSid, String productSid, String brandSid, String productSku) {
        RequestBody params = RequestParams.builder()
                .put("supplySid", supplySid)
                .put("shopSid", shopSid)
                .put("productSid", productSid)
                .put("brandSid", brandSid)
                .put("productSku", productSku)
                .build();
        return GuideApiFactory.guideService()
                .singleProductPic(params);
    }

    @Override
    public Observable<GuideSaveResult> loadGuideResult(String productSid,String supplySid,String shopSid, String proDetailSid,String memberSid, String optUserName,
                                                                   String expressType, String num, String channelMark,String isGuideProduct,String productName) {
        // Needs a cached user, since getMemberSid() is called directly on the result of
        // getCachedUser().
        RequestBody params=RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .put("productSid", productSid)
                .put("supplySid", supplySid)
                .put("shopSid", shopSid)
                .put("proDetailSid", proDetailSid)
                .put("memberSid", memberSid)
                .put("optUserName", optUserName)
                .put("expressType", expressType)
                .put("num", num)
                .put("channelMark", channelMark)
                .put("isGuideProduct", isGuideProduct)
                .put("productName", productName)
                .build();
        // The result type is GuideSaveResult, which GuidePresenter.addToCart forwards to
        // showGuideSaveResult.
        return GuideApiFactory.guideService().
                guideResult(params);
    }

    @Override
    public Observable<GuideStockEntity> loadStock(String supplySid,String shopSid) {
        // The two ids are passed as separate arguments rather than in a built body.
        return GuideApiFactory.guideService().stock(supplySid, shopSid);
    }

    @Override
    public Observable<ApiResult<List<CartItemsEntity>>> loadCartItems(String memberSid, String mobile) {
        // Like loadStock, no body is built; the reply is an ApiResult wrapping a list of per-shop
        // cart entries, each carrying its shop and cart items.
        return GuideApiFactory.guideService().cartItems(memberSid, mobile);
    }

    @Override
    public Observable<GuideLowerFrameEntity> loadLowerFrame(String productSid, String supplySid, String brandSid,
                                                            String productSku, String shopSid, String guideId, String shopName,
                                                            String productName, String supplyName, String brandName) {

        // Carries the same ten identifying fields as pushGrounding, without price, editType and
        // files, as a plain body.
        RequestBody params=RequestParams.builder()
                .put("productSid", productSid)
                .put("supplySid", supplySid)
                .put("brandSid", brandSid)
                .put("productSku", productSku)
                .put("shopSid", shopSid)
                .put("guideId", guideId)
                .put("shopName", shopName)
                .put("productName", productName)
                .put("supplyName", supplyName)
                .put("brandName", brandName)
                .build();

        return GuideApiFactory.guideService()
                .lowerFrame(params);
    }

    @Override
    public Observable<GuideGetIndexMsgEntity> loadIndexMsg() {
        return GuideApiFactory.guideService().indexMsg();
    }

    @Override
    public Observable<GuideGetSpecialCounterEntity> loadSpecialCounter(String cabinetTableSid) {
        // cabinetTableSid is also the first key of loadProductListByParam, which adds paging.
        RequestBody params=RequestParams.builder()
                .put("cabinetTableSid", cabinetTableSid)
                .build();
        return GuideApiFactory.guideService().specialCounter(params);
    }

    @Override
    public Observable<GuideProductListByParamEntity> loadProductListByParam(String cabinetTableSid, String page, String pageSize) {
        // page and pageSize are forwarded as strings exactly as the caller formats them.
        RequestBody params = RequestParams.builder()
                .put("cabinetTableSid", cabinetTableSid)
                .put("page", page)
                .put("pageSize", pageSize)
                .build();
        return GuideApiFactory.guideService().productListByParam(params);
    }

    @Override
    public Observable<GuideCouponInfoEntity> loadCouponInfo(String prefix) {
        RequestBody params = RequestParams.builder()
                .put("prefix", prefix)
                .build();
        return GuideApiFactory.guideService().couponInfo(params);
    }

    @Override
    public Observable<GuideGetTicketNewEntity> loadTicket(String memberSid,List<GuideCouponParamEntity> couponParams) {
        // The whole couponParams list is one value under the singular key couponParam, so the
        // builder decides how the list is serialized.
        RequestBody params = RequestParams.builder()
                .put("memberSid", memberSid)
                .put("couponParam", couponParams)
                .build();
        // ApiConstants.TICKET_NEW is passed to ticketNew as a separate first argument alongside
        // the body.
        return GuideApiFactory.guideService().ticketNew(ApiConstants.TICKET_NEW,params);
    }

    @Override
    public Observable<GuideSalesRecordEntity> loadSalesRecord(String page, String pageSize, String startTime, String endTime, String supplySid, String brandSid, String guideId, String productSku) {
        // Eight filters go in one body; startTime and endTime are forwarded unparsed, in whatever
        // format the caller gives.
        RequestBody params = RequestParams.builder()
                .put("page", page)
                .put("pageSize", pageSize)
                .put("startTime", startTime)
                .put("endTime", endTime)
                .put("supplySid", supplySid)
                .put("brandSid", brandSid)
                .put("guideId", guideId)
                .put("productSku", productSku)
                .build();

        return GuideApiFactory.guideService().salesRecord(params);
    }

    @Override
    public Observable<GuideEntity> loadGuide(String guideId) {
        RequestBody params = RequestParams.builder()
                .put("guideid", guideId)
                .build();
        return GuideApiFactory.guideService().guide(params);
    }
}
