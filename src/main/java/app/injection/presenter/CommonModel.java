/*
 * Activity-scoped model serving the store, splash and select-sex screens. It turns method
 * arguments into form bodies with RequestParams and forwards them to the common API obtained from
 * the injected ApiService. Every method returns the Retrofit Observable as is, so no request runs
 * until a caller subscribes, and threading and error handling are left to subscribers.
 * uploadImages is the only method that composes streams: it compresses local images, splits the
 * result into multipart parts and uploads them one after another.
 */
package app.injection.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.PromotionInfoEntity;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.entity.TestMall;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.android_m.utils.ImageUtils;
import com.beltatro.android_m.vp.main.store.StoreContract;
import com.beltatro.android_m.vp.splash.SelectSexContract;
import com.beltatro.android_m.vp.splash.SplashContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.districtpicker.WrapAddressApiEntity;

import api.ApiResult;
import app.di.RequestParams;
import app.remote.ApiService;
import data.DataManager;
import mvp.BaseModel;
import rx.functions.Func1;
import rx.Observable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import util.StringUtils;

/**
 * 通用Presenter，实现多个页面的数据接口
 */
@ActivityScope
public class CommonModel extends BaseModel<ApiService, DataManager>
        implements StoreContract.Model, SplashContract.Model, SelectSexContract.Model {
    /**
     * Page size for paged requests.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Both dependencies go to BaseModel, which exposes the API side as the apiService field used
     * by every method below.
     */
    @Inject
    public CommonModel(ApiService apiService, DataManager repository) {
        super(apiService, repository);
    }

    @Override
    public Observable<ApiResult<List<Mall>>> getMallList() {
        // No body is sent; the mall list is requested with no arguments.
        return apiService.commonApi().getMallList();
    }

    /**
     * 商品渠道判断接口
     */
    @Override
    public Observable<ApiResult<SupplySidEntity>> getProductSupply(String productSid, String price) {
        // Both values are sent as form fields under fixed keys; a null argument is handed to
        // RequestParams unchanged.
        RequestBody formRequestBody = RequestParams.builder()
                .put("productSid", productSid)
                .put("price", price)
                .build();

        return apiService.commonApi().getProductSupply(formRequestBody);
    }

    /**
     * 根据商品条形码获取组装商品信息
     */
    @Override
    public Observable<BarCodeEntity> getBarCodeInfo(String productBarCode) {
        // The scanned barcode is sent under the key barcode, not under the parameter's name.
        RequestBody formRequestBody = RequestParams.builder()
                .put("barcode", productBarCode)
                .build();
        return apiService.commonApi().getBarCodeInfo(formRequestBody);
    }

    @Override
    public Observable<TestMall> getTestMall() {
        return apiService.commonApi().getTestMall();
    }

    @Override
    public Observable<WrapAddressApiEntity> getAddressList() {
        return apiService.commonApi().getAddressList("");
    }

    /**
     * Compresses the images, turns the files into multipart parts and emits them one by one. Each
     * part is uploaded in its own request, so there is one ApiResult per part.
     */
    public Observable<ApiResult<UploadImgEntity>> uploadImages(Activity activity, @NonNull List<String> sources) {


        // Compression comes first. An error here ends the stream before any upload is attempted,
        // because everything below is chained onto this Observable.
        Observable<List<File>> compressedImages = ImageUtils.compressImages(sources, activity);

        // flatMap turns each emitted file list into a stream of the parts that RequestParams
        // builds from those files, flattening them into one stream of parts.
        Observable<MultipartBody.Part> partObservable = compressedImages.flatMap(new Func1<List<File>, Observable<MultipartBody.Part>>() {
            @Override
            public Observable<MultipartBody.Part> call(List<File> files) {
                Observable<MultipartBody.Part> partsObservable = Observable.from(RequestParams.builder().multipartWithFiles(files).build().parts());
                return partsObservable;
            }
        });

        // concatMap, unlike flatMap, waits for each upload to complete before subscribing to the
        // next, so results arrive in part order; three images give three ApiResults in the same
        // order. An error from any upload ends the stream, so later parts are not sent.
        Observable<ApiResult<UploadImgEntity>> apiResultObservable = partObservable.concatMap(new Func1<MultipartBody.Part, Observable<ApiResult<UploadImgEntity>>>() {
            @Override
            public Observable<ApiResult<UploadImgEntity>> call(MultipartBody.Part part) {
                return apiService.commonApi().uploadImage(part);
            }
        });
        return apiResultObservable;
    }

    /**
     * 加载店铺浮动优惠券信息
     */
    @Override
    public Observable<PromotionInfoEntity> loadPromotionInfo(String memberSid) {
        RequestBody formRequestBody = RequestParams.builder()
                .put("memberSid", memberSid).build();
        // The full promotion URL is passed explicitly rather than relying on the API's base path.
        String srcValue = StringUtils.concat("https://app.mall.example/community/", "activity/indexCoupon");
        // The full address and the body are both handed to the API method for this call.
        return apiService.commonApi().loadPromotionInfo(srcValue, formRequestBody);
    }

    @Override
    public Observable<IconEntity> loadIcon() {
        // type 2 is sent as a fixed form value.
        RequestBody formRequestBody = RequestParams.builder()
                .put("type", "2").build();
        return apiService.commonApi().loadIcon(formRequestBody);
    }

    @Override
    public Observable<AdvertEntity> loadAdvert() {
        // Identifies the client platform to the advert endpoint.
        RequestBody formRequestBody = RequestParams.builder()
                .put("systemType", "Android").build();
        return apiService.commonApi().loadAdvert(formRequestBody);
    }
}
