/*
 * Model for the community feed. It lists posts, loads details and comments, publishes, updates and
 * deletes posts, likes them, follows guides and members, shares posts, and compresses and uploads
 * images. Each method builds a form body with RequestParams, often filling member fields from
 * UserCache, and returns the talent service's Observable without subscribing. List URLs are built
 * by formatting a page number and size into a string resource and appending it to a fixed base
 * address; single-item calls use constants from ApiConstants. compressAndUpload also stores its
 * compressed files in shared state that getCompressedFiles reads back.
 */
package app.injection.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.BooleanEntity;
import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;
import com.beltatro.android_m.utils.ImageUtils;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.widget.clipimage.utils.Log;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.ApiConstants;
import app.di.RequestParams;
import app.remote.ApiService;
import data.DataManager;
import rx.functions.Func1;
import mvp.BaseModel;
import rx.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for community posts, comments, likes and follows. Many methods read
 * UserCache.getCachedUser() directly, so they need a logged-in user to be cached when they are
 * called.
 */
@ActivityScope
public class TalentModel extends BaseModel<ApiService, DataManager> implements TalentContract.Model {

    /**
     * fetchTalentList, fetchAttentionTalents and fetchMemberTalents format this into their list
     * URLs as the page size, even when a caller passes its own size.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Not read anywhere in this class. Compression uses its own value, 600.
     */
    private int imageMaxSize = 800;
    /**
     * Set as a side effect of compressAndUpload and returned by getCompressedFiles. It stays null
     * until a compression has emitted.
     */
    private List<File> selectedFiles;

    @Inject
    public TalentModel(ApiService apiService, DataManager dataManager) {
        // BaseModel receives both dependencies, and every request below goes through its
        // apiService field.
        super(apiService, dataManager);
    }

    @Override
    public Observable<TalentListEntity> fetchTalentList(int memberType, int queryType, Map<String, String> params, int pageNum, boolean more) {

        // The page number and PAGE_SIZE are formatted into the path taken from the string
        // resource. For example, page 2 requests 10 items for that page.
        String url = "https://app.mall.example/community/" + ResourceUtils.getStringFormatted(R.string.url_all_invitation_new, pageNum, PAGE_SIZE);
        // All four keys are always present. A logged-out user is sent an empty memberSid, and the
        // login check keeps getCachedUser from being read in that case. The params map is put
        // whole under otherMemberSid.
        RequestBody body = RequestParams.builder()
                .put("memberSid", (UserCache.isLoggedIn()) ? UserCache.getCachedUser().getMemberSid() : "")
                .put("memberType", memberType)
                .put("queryType", queryType)
                .put("otherMemberSid", params)
                .build();
        // The service receives a full URL on each call, so paging lives entirely in the URL and
        // not in the body.
        return apiService.getTalentService().getTalentList(url, body);

    }

    @Override
    public Observable<TalentListEntity> fetchAttentionTalents(String sid, int pageNum, boolean more) {

         // Unlike fetchTalentList, this has no login check, so it needs a cached user.
         RequestBody body = RequestParams.builder()
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .build();

        // The page size here is always PAGE_SIZE, so only pageNum moves the page.
        String url = "https://app.mall.example/community/" + ResourceUtils.getStringFormatted(R.string.url_all_attention_invitation, pageNum, PAGE_SIZE);

        return apiService.getTalentService().searchTalents(url, body);
    }

    @Override
    public Observable<CommentListEntity> fetchComments(String sid, int pageNum, int pageSize, boolean more) {

        // The comment list is keyed only by the post id; paging is carried in the URL.
        RequestBody body = RequestParams.builder()
                .put("invitationSid", sid)
                .build();

        // Uses the caller's pageSize here, not PAGE_SIZE.
        String urlP = "https://app.mall.example/community/" + ResourceUtils.getStringFormatted(R.string.url_all_invitation_comment, pageNum, pageSize);
        return apiService.getTalentService().fetchComments(urlP, body);
    }

    @Override
    public Observable<CommentResultEntity> postComment(String sid, String memberSid, String content, String commentSid) {
        // memberSid comes from the caller and UserCache is not read, so all four values go into
        // the body as given.
        RequestBody body = RequestParams.builder()
                .put("invitationSid", sid)
                .put("memberSid", memberSid)
                .put("content", content)
                .put("commentSid", commentSid)
                .build();
        return apiService.getTalentService().postComment(ApiConstants.COMMENT_URL, body);
    }

    @Override
    public Observable<TalentDetailEntity> fetchTalentDetail(String sid, String memberSid) {
        // Only the post id goes into the body, which is posted to TALENT_DETAIL_URL.
        RequestBody body = RequestParams.builder()
                .put("invitationSid", sid)
                .build();
        return apiService.getTalentService().fetchTalentDetail(ApiConstants.TALENT_DETAIL_URL, body);
    }

    @Override
    public Observable<UploadImageEntity> uploadImage(MultipartBody.Part parts) {
        // Uploads a single prebuilt part; compressAndUpload uses the same endpoint once for each
        // part.
        return apiService.getTalentService().uploadImage(ApiConstants.UPLOAD_IMAGE_URL, parts);
    }

    @Override
    public Observable<PublishTalentEntity> publishTalentWithPictures(String sid, String picture, String rarPicture, String content) {

        Observable<PublishTalentEntity> observable;
        // A non-empty sid means an existing post, which is updated by id without reading any user
        // data. A null or empty sid publishes a new post, which needs a cached user for memberSid,
        // account and nickName.
        if (!TextUtils.isEmpty(sid)) {
            RequestBody body = RequestParams.builder()
                    .put("invitationSid", sid)
                    .put("picture", picture)
                    .put("rarPicture", rarPicture)
                    .put("content", content)
                    .build();
            observable = apiService.getTalentService().updateTalent(ApiConstants.UPDATE_TALENT_URL, body);

        } else {
            // account is filled from the cached user's mobile field.
            RequestBody body = RequestParams.builder()
                    .put("memberSid", UserCache.getCachedUser().getMemberSid())
                    .put("account", UserCache.getCachedUser().mobile)
                    .put("picture", picture)
                    .put("rarPicture", rarPicture)
                    .put("content", content)
                    .put("nickName", UserCache.getCachedUser().nickName)
                    .build();
            observable = apiService.getTalentService().publishTalent(ApiConstants.PUBLISH_TALENT_URL, body);
        }
        return observable;
    }

    @Override
    public Observable<PublishTalentEntity> publishTalent(String picDetails, String picUrls) {

        RequestBody body;
        // When picDetails is empty, the content field is left out completely rather than sent
        // empty.
        if (!TextUtils.isEmpty(picDetails)) {
            // picUrls is sent as one value under invitationPictureList. Both branches read the
            // cached user several times, so a user must be cached.
            body = RequestParams.builder()
                    .put("memberSid", UserCache.getCachedUser().getMemberSid())
                    .put("account", UserCache.getCachedUser().mobile)
                    .put("invitationPictureList", picUrls)
                    .put("content", picDetails)
                    .put("nickName", UserCache.getCachedUser().nickName)
                    .build();
        } else {
            body = RequestParams.builder()
                    .put("memberSid", UserCache.getCachedUser().getMemberSid())
                    .put("account", UserCache.getCachedUser().mobile)
                    .put("invitationPictureList", picUrls)
                    .put("nickName", UserCache.getCachedUser().nickName)
                    .build();
        }

        return apiService.getTalentService().publishTalent(ApiConstants.PUBLISH_TALENT_URL, body);
    }

    @Override
    public Observable<PublishTalentEntity> saveTalentDraft(String picDetails, String picUrls, String draftsSid) {
        return null;
    }

    @Override
    public Observable<PublishTalentEntity> fetchGuideTalents(String sid) {

        // The guide id is the only key, and it is sent to GUIDE_TALENT_URL through the service's
        // saveTalentDraft method.
        RequestBody body = RequestParams.builder()
                .put("guideId", sid)
                .build();
        return apiService.getTalentService().saveTalentDraft(ApiConstants.GUIDE_TALENT_URL, body);
    }

    @Override
    public Observable<PraiseResultEntity> praiseTalent(Context context, String status, String sid) {
        // Logs the member id at error level on every call.
        Log.e("dev", "invitationSid==" + sid + "-status-" + status + "-memberSid-" + UserCache.getCachedUser().getMemberSid());
        // status is sent in the body as given, so the server sees the same value that chooses
        // between like and unlike below.
        RequestBody body = RequestParams.builder().put("invitationSid", sid)
                .put("status", status)
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .build();
        // Only the exact string "1" sends a like. Any other value, including null, sends an unlike
        // to the same URL.
        return ("1".equals(status)) ? apiService.getTalentService().praiseTalent(ApiConstants.PRAISE_URL, body) : apiService.getTalentService().cancelPraise(ApiConstants.PRAISE_URL, body);

    }

    @Override
    public Observable<PraiseResultEntity> followGuide(Context context, String status, String sid) {
        // Logs the status, guide id and member id on every call, as praiseTalent does.
        Log.e("dev attention body", "status+" + status + "-guideNo-" + sid + "-AccountUtils.getUser().getMemberSid()-" + UserCache.getCachedUser().getMemberSid());
        // The body mirrors praiseTalent, except that the target id goes under guideNo instead of
        // invitationSid.
        RequestBody body = RequestParams.builder().put("status", status)
                .put("guideNo", sid)
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .build();
        // Same rule as praiseTalent: "1" follows the guide and anything else unfollows.
        return ("1".equals(status)) ? apiService.getTalentService().submitPraise(ApiConstants.FOLLOW_GUIDE_URL, body) : apiService.getTalentService().submitVote(ApiConstants.FOLLOW_GUIDE_URL, body);

    }

    @Override
    public Observable<PublishTalentEntity> deleteTalent(String sid) {
        // Deletion is keyed only by invitationSid and posted to DELETE_TALENT_URL.
        RequestBody body = RequestParams.builder()
                .put("invitationSid", sid)
                .build();
        return apiService.getTalentService().editTalent(ApiConstants.DELETE_TALENT_URL, body);
    }

    @Override
    public Observable<TalentListEntity> fetchMemberTalents(String memberSid, int pageNum, int pageSize, boolean more) {

        // For the cached user's own posts, type 8 becomes 9. In that case the own id moves to
        // memberSid and otherMemberSid becomes empty.
        int memberType = 8;
        // Ignores the pageSize argument and always asks for PAGE_SIZE items.
        String url = "https://app.mall.example/community/" + ResourceUtils.getStringFormatted(R.string.url_all_invitation_new, pageNum, PAGE_SIZE);
        String myMemberSid = "";
        if (UserCache.isLoggedIn() && !TextUtils.isEmpty(UserCache.getCachedUser().getMemberSid())) {
            // memberSid must be non-null here, or equals throws. When logged out, both sid fields
            // stay empty except otherMemberSid.
            if (memberSid.equals(UserCache.getCachedUser().getMemberSid())) {
                // Example with cached id A. Passing A gives body memberSid A, memberType 9 and an
                // empty otherMemberSid. Passing B gives memberSid A, memberType 8 and
                // otherMemberSid B. When logged out, passing B gives an empty memberSid,
                // memberType 8 and otherMemberSid B.
                myMemberSid = memberSid;
                memberSid = "";
                memberType = 9;
            } else {
                myMemberSid = UserCache.getCachedUser().getMemberSid();
            }
        }

        // queryType is always sent as an empty string here, unlike fetchTalentList, which sends
        // the caller's value.
        RequestBody body = RequestParams.builder()
                .put("memberSid", myMemberSid)
                .put("memberType", memberType)
                .put("queryType", "")
                .put("otherMemberSid", memberSid)
                .build();
        // Shares the list endpoint with fetchTalentList; the two differ only in how the body is
        // filled.
        return apiService.getTalentService().getTalentList(url, body);
    }

    @Override
    public Observable<TalentShareEntity> shareTalent(String memberSid, String invitationSid) {

        // Both ids come from the caller, and UserCache is not read.
        RequestBody body = RequestParams.builder()
                .put("invitationSid", invitationSid)
                .put("memberSid", (memberSid))
                .build();

        return apiService.getTalentService().fetchTalentShare(ApiConstants.SHARE_TALENT_URL, body);
    }

    @Override
    public Observable<UploadImageEntity> compressAndUpload(Activity activity, List<String> selectImage) {

        // Pipeline: compress the selected paths with 600.0F as the size argument, turn the
        // resulting file list into multipart parts, then upload each part.
        return ImageUtils.compressImagesToFiles(selectImage, activity, 600.0F).flatMap(new Func1<List<File>, Observable<MultipartBody.Part>>() {
            @Override
            public Observable<MultipartBody.Part> call(List<File> files) {
                return toParts(files);
            }

            public Observable<MultipartBody.Part> toParts(List<File> mSelectedImage) {
                // Keeps the compressed files for getCompressedFiles, replacing any earlier batch.
                selectedFiles = mSelectedImage;
                // A single multipart body is built from all the files, and its parts are emitted
                // one at a time, each becoming its own upload call.
                return Observable.from(RequestParams.builder().multipartWithFiles(mSelectedImage).build().parts());
            }

        }).concatMap(new Func1<MultipartBody.Part, Observable<UploadImageEntity>>() {

            // concatMap subscribes to one upload at a time and waits for it to complete before
            // starting the next. Uploads therefore run in order, and results arrive in the same
            // order as the parts.
            @Override
            public Observable<UploadImageEntity> call(MultipartBody.Part part) {
                return uploadPart(part);
            }

            public Observable<UploadImageEntity> uploadPart(MultipartBody.Part part) {
                return apiService.getTalentService().uploadImage(ApiConstants.UPLOAD_IMAGE_URL, part);
            }
        });

    }

    /**
     * Meaningful only after a compressAndUpload subscription has reached the flatMap step. The
     * list reference is returned as stored.
     */
    @Override
    public List<File> getCompressedFiles() {
        return selectedFiles;
    }

    public Observable<BooleanEntity> followMember(String memberSid) {
        // The built body is not sent with this request.
        RequestParams.builder()
                .put("invitationMembersid", memberSid)
                .put("memberSid", UserCache.getCachedUser().getMemberSid())
                .build();
        // The request carries only the fixed string attentionsomeone. memberSid is still read from
        // UserCache while the body is built, so a cached user is needed.
        return apiService.getTalentService().fetchTalentFlag("attentionsomeone");
    }
}
