/*
 * Declares talent-post HTTP endpoints for Retrofit: listing, searching, detail, publishing,
 * editing, drafts, comments, praise, votes, sharing, status checks and image upload. Each method
 * returns an RxJava Observable of the decoded response entity. Most methods take the request URL
 * from the caller through @Url, together with a JSON RequestBody, so the path is chosen by calling
 * code. Only a few fix their path in the annotation, and the GET paths sit under api/test and pick
 * the resource by a path segment.
 */
package app.remote;

import com.beltatro.android_m.entity.BooleanEntity;
import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import api.ApiResult;
import rx.Observable;

public interface TalentApi {
    String acceptHeader = "Accept: application/vnd.github.v3+json";

    /**
     * Retrofit URL-encodes the type argument into {type}; for example "a" requests
     * api/test/talent/a relative to the base URL.
     */
    @GET("api/test/talent/{type}")
    Observable<BooleanEntity> fetchTalentFlag(@Path("type") String type);

    @Multipart
    @POST
    Observable<UploadImageEntity> uploadImage(@Url String url, @Part MultipartBody.Part part);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<TalentListEntity> getTalentList(@Url String url, @Body RequestBody body);

    /**
     * One of the few fixed paths here, and the only method in this interface whose reply is
     * wrapped in ApiResult instead of being decoded straight into an entity.
     */
    @POST(value = "product/getHadPros.html")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ApiResult<FavoritesAndBuysEntity>> fetchPurchasedFavorites(@Body RequestBody body);

    @GET("api/test/fashion/{type}")
    Observable<PraiseResultEntity> fetchFashionPraiseByType(@Path("type") String type);

    /**
     * Uses the literal segment "at"; fetchFashionPraiseByType("at") builds the same path.
     */
    @GET("api/test/fashion/at")
    Observable<PraiseResultEntity> fetchFashionPraise();

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<TalentListEntity> searchTalents(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<CommentListEntity> fetchComments(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<CommentResultEntity> postComment(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<TalentDetailEntity> fetchTalentDetail(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PublishTalentEntity> publishTalent(@Url String url, @Body RequestBody body);

    /**
     * Shares PublishTalentEntity as the reply type with publishTalent, saveTalentDraft and
     * editTalent. Which operation runs is decided only by the URL the caller passes.
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PublishTalentEntity> updateTalent(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PraiseResultEntity> praiseTalent(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PraiseResultEntity> cancelPraise(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PraiseResultEntity> submitPraise(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PraiseResultEntity> submitVote(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PublishTalentEntity> saveTalentDraft(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PublishTalentEntity> editTalent(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<TalentListEntity> fetchMyTalents(@Url String url, @Body RequestBody body);

    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<TalentShareEntity> fetchTalentShare(@Url String url, @Body RequestBody body);

    /**
     * Decodes into the same BooleanEntity as fetchTalentFlag, but through a caller-given URL and
     * JSON body instead of a GET path.
     */
    @POST
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BooleanEntity> checkTalentStatus(@Url String url, @Body RequestBody body);

}
